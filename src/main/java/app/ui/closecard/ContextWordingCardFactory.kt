/*
 * Fills the close card's title, subtitle and close label from Android string resources, which are
 * resolved again on every createCardData call.
 */
package app.ui.closecard

import android.content.Context
import app.res3.ResourceIds

class ContextWordingCardFactory(
    appContext: Context
) : WordingCardFactory() {

    private val context = appContext

    override fun getWording(): Wording {
        return Wording(
            titleText = context.getString(ResourceIds.closecard_title),
            subtitleText = context.getString(ResourceIds.closecard_subtitle),
            closeText = context.getString(ResourceIds.common_close)
        )
    }
}
