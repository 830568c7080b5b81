/*
 * Holds the discount id, both deduct texts, and whether the deduct row is enabled.
 */
package com.braredor.kmm.feature.payment.common.deduct

data class CommonDeductDataUI(
    val discountId: String?,
    val deductFullText: String,
    val deductUnderlineText: String,
    val isEnabled: Boolean
)

typealias CommonDeductData = CommonDeductDataUI
