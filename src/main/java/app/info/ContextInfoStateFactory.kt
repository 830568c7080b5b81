/*
 * Reads the info dialog's title, subtitle and close-button text from Android string resources
 * through the given context, for InfoStateFactory.
 */
package app.info

import android.content.Context
import app.res3.ResourceIds

class ContextInfoStateFactory(
    private val appContext: Context,
) : InfoStateFactory() {

    override fun getWording(): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.infoTitle),
            subtitleText = appContext.getString(ResourceIds.infoSubtitle),
            closeText = appContext.getString(ResourceIds.infoClose),
        )
    }
}
