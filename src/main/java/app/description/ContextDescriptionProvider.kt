/*
 * Supplies a title string by resolving a resource id through the Android context it holds.
 */
package app.description

import android.content.Context
import app.res3.ResourceIds

class ContextDescriptionProvider(
    private val context: Context,
) : ListItemFactory() {

    override fun getTitle(): String {
        return context.getString(ResourceIds.descriptionTitle)
    }

}
