/*
 * Supplies the dialog wording by reading three string resources from the given Android Context
 * each time getWording is called.
 */
package ui.wording

import android.content.Context
import app.res3.ResourceIds

class ContextWordingProvider(appContext: Context) : WordingProvider() {

    private val context = appContext

    override fun getWording() = Wording(
        titleText = context.getString(ResourceIds.wordingTitle),
        subtitleText = context.getString(ResourceIds.wordingSubtitle),
        closeText = context.getString(ResourceIds.wordingClose)
    )
}
