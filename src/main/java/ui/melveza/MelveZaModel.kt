/*
 * Builds a BannerModel from wording that a subclass supplies: the tag and subtitle pass straight
 * through, and the close text becomes a normal-state button.
 */
package ui.melveza

import banner.BannerModel
import com.braredor.kmm.ui.ButtonState

abstract class MelveZaModel {

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String
    )

    abstract fun getWording(): Wording

    fun toBannerModel(): BannerModel =
        with(getWording()) {
            BannerModel(
                tagText,
                subtitleText,
                ButtonState.NormalButtonState(closeText)
            )
        }

}
