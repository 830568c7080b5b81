/*
 * Supplies the channel-list error texts from Android string resources, so ErrorStateProvider can
 * build the error page from them.
 */
package app.channel.wording

import android.content.Context
import app.res3.ResourceIds

class AndroidErrorStateProvider(private val appContext: Context) : ErrorStateProvider() {

    /**
     * Each read resolves all three strings again through the context; nothing is cached between
     * reads.
     */
    override val wording: Wording
        get() {
            val errorTitleText = appContext.getString(ResourceIds.channelListErrorTitle)
            val errorSubtitleText = appContext.getString(ResourceIds.channelListErrorSubtitle)
            val errorButtonText = appContext.getString(ResourceIds.channelListErrorButton)

            return Wording(
                errorTitleText = errorTitleText,
                errorSubtitleText = errorSubtitleText,
                errorButtonText = errorButtonText,
            )
        }
}
