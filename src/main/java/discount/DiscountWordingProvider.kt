/*
 * Builds the discount list error state from wording that a subclass supplies, which keeps Android
 * resources out of the state building. createDiscountListState fetches the wording once and places
 * its three texts into a CommonInfoDataUI.
 */
package discount

import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration
import app.ui.model.CommonInfoDataUI

abstract class DiscountWordingProvider {

    abstract fun wording(): Wording

    data class Wording(
        val errorTitleText : String,
        val errorSubtitleText : String,
        val errorButtonText : String,
    )

    /**
     * All Display arguments are VISIBLE and the illustration is fixed, so only the wording and
     * refreshing vary between calls.
     */
    fun createDiscountListState(refreshing: Boolean) : DiscountListUIState.DiscountListError {
        return wording().let {
            DiscountListUIState.DiscountListError(
                infoDataUI = CommonInfoDataUI(
                    Display.VISIBLE,
                    it.errorTitleText,
                    Display.VISIBLE,
                    it.errorSubtitleText,
                    Display.VISIBLE,
                    Illustration.ILLU_DISCOUNT,
                    Display.VISIBLE,
                    it.errorButtonText,
                    Display.VISIBLE,
                    true,
                    refreshing,
                )
            )
        }
    }
}
