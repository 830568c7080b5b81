/*
 * Fills the update card's title, subtitle and button from Android string resources, reading all
 * three on each getWording call.
 */
package app.card2

import android.content.Context
import app.res3.ResourceIds

class ContextCardMapper(
    private val appContext: Context
) : CardMapper() {

    override fun getWording(): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.updateCardTitle),
            subtitleText = appContext.getString(ResourceIds.updateCardSubtitle),
            buttonText = appContext.getString(ResourceIds.updateCardButton),
        )
    }
}
