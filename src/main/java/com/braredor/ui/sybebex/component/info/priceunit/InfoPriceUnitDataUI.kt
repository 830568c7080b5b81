/*
 * Carries the price unit label, which may be null, and a flag for whether that label is enabled.
 */
package com.braredor.ui.sybebex.component.info.priceunit

data class InfoPriceUnitDataUI(
    val priceUnitText: String?,
    val isPriceUnitEnabled: Boolean
)
