package com.braredor.ui.sybebex.component.info.price

import app.account.SybebexType as CoverCategory

/**
 * Hint texts for the layout label and the edit field.
 */
data class PriceHintDataUI(
    val category: CoverCategory?,
    val priceHintEditText: String,
    val priceHintEditLayout: String
) {
    companion object {
        // The form PriceInfoBuilder builds: the indicator is the layout label, the title the
        // field's own hint.
        operator fun invoke(category: CoverCategory?, priceIndicatorText: String, priceTitle: String) =
            PriceHintDataUI(category, priceHintEditText = priceTitle, priceHintEditLayout = priceIndicatorText)
    }
}
