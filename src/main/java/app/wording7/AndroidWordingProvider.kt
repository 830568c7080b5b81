/*
 * Android subclass that reads the three dialog strings from Context resources through ResourceIds
 * each time wording is accessed, so nothing is cached.
 */
package app.wording7

import android.content.Context
import app.res3.ResourceIds

class AndroidWordingProvider(
    private val context: Context
) : WordingProvider() {

    override val wording: Wording
        get() = Wording(
            titleText = context.getString(ResourceIds.TITLE_TEXT),
            subtitleText = context.getString(ResourceIds.SUBTITLE_TEXT),
            closeText = context.getString(ResourceIds.CLOSE_TEXT)
        )
}
