/*
 * Holds the price chip's text and its Android View visibility constant.
 */
package com.braredor.ui.sybebex.component.info.cover.price

data class InfoCoverPriceDataUI(
    val priceText: String?,
    val priceVisibility: Int,
)
