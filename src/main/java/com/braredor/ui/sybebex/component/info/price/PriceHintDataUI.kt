package com.braredor.ui.sybebex.component.info.price

import app.account.SybebexType as CoverCategory

/**
 * Hint texts for the layout label and the edit field.
 */
data class PriceHintDataUI(
    val category: CoverCategory,
    val priceHintEditText: String,
    val priceHintEditLayout: String
)
