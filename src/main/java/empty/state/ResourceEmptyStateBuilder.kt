/*
 * Supplies the empty-state texts from Android string resources through the given Context, reading
 * all three strings again on every getWording call.
 */
package empty.state

import android.content.Context
import app.res3.ResourceIds

class ResourceEmptyStateBuilder(
    private val appContext: Context
) : EmptyStateBuilder() {

    override fun getWording(): EmptyStateBuilder.Wording {
        return EmptyStateBuilder.Wording(
            emptyTitleText = appContext.getString(ResourceIds.emptyTitle),
            emptySubtitleText = appContext.getString(ResourceIds.emptySubtitle),
            emptyButtonText = appContext.getString(ResourceIds.emptyButton)
        )
    }
}
