/*
 * Supplies the channel-list empty-state title, subtitle and button texts from Android string
 * resources. All three are resolved again on every read of wording, with no caching.
 */
package emptystate2

import android.content.Context
import app.res3.ResourceIds

class AndroidEmptyStateFactory(private val appContext: Context) : EmptyStateFactory() {

    override val wording: EmptyStateWording
        get() {
            val emptyTitleText = appContext.getString(ResourceIds.channel_list_empty_title)
            val emptySubtitleText = appContext.getString(ResourceIds.channel_list_empty_subtitle)
            val emptyButtonText = appContext.getString(ResourceIds.channel_list_empty_button)
            return EmptyStateWording(
                emptyTitleText = emptyTitleText,
                emptySubtitleText = emptySubtitleText,
                emptyButtonText = emptyButtonText,
            )
        }

}
