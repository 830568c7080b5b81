/*
 * One complete state of the price field: category, price text, symbol and error text.
 */
package com.braredor.ui.sybebex.component.info.price

import app.account.SybebexType as CoverCategory

data class PriceDataUI(
    val category: CoverCategory,
    val priceText: String?,
    val priceSymbolText: String?,
    val priceErrorText: String?
)
