/*
 * Supplies the empty-state title and subtitle from Android string resources through the given
 * context, for EmptyStateFactory to place in its empty review-post state.
 */
package app.emptystate2

import android.content.Context
import app.res3.ResourceIds

class ContextEmptyStateFactory(
    private val appContext: Context
) : EmptyStateFactory() {

    override fun getWording(): Wording {
        return Wording(
            emptyTitleText = appContext.getString(ResourceIds.reviewPostEmptyTitle),
            emptySubtitleText = appContext.getString(ResourceIds.reviewPostEmptySubtitle),
        )
    }
}
