/*
 * Resolves the godparents title from Android string resources for the shared flow in
 * RelationDataFactory.
 */
package app.details.relations

import android.content.Context
import app.relation.RelationFactory
import app.res3.ResourceIds

class ContextRelationDataFactory(
    private val appContext: Context,
    relationFactory: RelationFactory
) : RelationDataFactory(relationFactory) {

    override fun getRelationTitle(relationsCount: Int): String {
        return when {
            // Counts of 2 or more take the plural text; 1, 0 and below get the singular one.
            relationsCount > 1 -> appContext.getString(ResourceIds.relationTitlePlural)
            else -> appContext.getString(ResourceIds.relationTitleSingular)
        }
    }
}
