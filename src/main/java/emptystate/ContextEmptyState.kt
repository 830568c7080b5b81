/*
 * Supplies EmptyState's wording by reading four string resources from an Android Context, so the
 * shared buildState logic receives localized text.
 */
package emptystate

import android.content.Context
import app.res3.ResourceIds

class ContextEmptyState(
    private val appContext: Context
) : EmptyState() {

    /**
     * Resources are read again on every call with no caching, so the text follows the Context's
     * current configuration.
     */
    override fun getWording(): Wording {
        val title = appContext.getString(ResourceIds.emptyStateTitle)
        val subtitle = appContext.getString(ResourceIds.emptyStateSubtitle)
        val buttonText = appContext.getString(ResourceIds.emptyStateButton)
        val buttonSubTitle = appContext.getString(ResourceIds.emptyStateSubButton)

        return Wording(
            emptyTitleText = title,
            emptySubtitleText = subtitle,
            emptyButtonText = buttonText,
            emptySubButtonText = buttonSubTitle
        )
    }

}
