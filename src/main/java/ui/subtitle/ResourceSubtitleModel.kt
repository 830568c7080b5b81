/*
 * Returns the top bar subtitle, read from a string resource on each call.
 */
package ui.subtitle

import android.content.Context
import app.res3.ResourceIds

class ResourceSubtitleModel(private val appContext: Context) : TopbarFactory() {

    override fun getSubtitle(): String {
        return appContext.getString(ResourceIds.topbarSubtitle)
    }
}
