/*
 * Supplies ErrorStateFactory's wording by loading the channel error title, subtitle and button
 * strings from Android resources through the given Context.
 */
package app.channel.error

import android.content.Context
import app.res3.ResourceIds

class AppErrorStateFactory(private val appContext: Context): ErrorStateFactory() {
    override fun wording() = Wording(
        errorTitleText = appContext.getString(ResourceIds.channelErrorTitleText),
        errorSubtitleText = appContext.getString(ResourceIds.channelErrorSubtitleText),
        errorButtonText = appContext.getString(ResourceIds.channelErrorButtonText)
    )
}
