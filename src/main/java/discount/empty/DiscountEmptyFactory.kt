/*
 * Builds the discount list's empty state, taking the title and subtitle from the wording a
 * subclass provides.
 */
package discount.empty

import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration
import app.ui.model.CommonInfoDataUI

abstract class DiscountEmptyFactory {
    /**
     * Title, subtitle, illustration and layout are always shown and the button is hidden. Refresh
     * stays enabled, and isEnabled only drives the refreshing indicator.
     */
    fun createEmptyState(isEnabled: Boolean): DiscountListUIState.DiscountListEmpty {
        // The property is read once here because a subclass getter may build a new object on each
        // access.
        val wording = wording
        val shown = Display.VISIBLE
        return DiscountListUIState.DiscountListEmpty(
            CommonInfoDataUI(
                layoutDisplay = shown,
                titleText = wording.emptyTitleText,
                titleDisplay = shown,
                subtitleText = wording.emptySubtitleText,
                subtitleDisplay = shown,
                imageIcon = Illustration.ILLU_DISCOUNT,
                imageDisplay = shown,
                buttonText = "",
                buttonDisplay = Display.HIDDEN,
                isRefreshEnabled = true,
                isRefreshing = isEnabled
            )
        )
    }

    abstract val wording: Wording

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
    )
}
