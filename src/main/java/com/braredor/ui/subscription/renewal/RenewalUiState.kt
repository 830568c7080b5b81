/*
 * Four data-class states describe the renewal screen's title and subtitle, action button, loading
 * layout and payment source. Each compares by value, so SubscriptionDiffCallback matches items by
 * subclass and flags a change when any field differs.
 */
package com.braredor.ui.subscription.renewal

import payment.PaymentClient.PayData

sealed class RenewalUiState {
    data class DetailsDataUI(val titleVisibility: Int, val titleText: String, val subtitleVisibility: Int, val subtitleText: String) : RenewalUiState()
    data class ButtonDataUI(
        val buttonText: String, val progressVisibility: Int, val tickVisibility: Int,
        val isButtonEnabled: Boolean, val payData: PayData?
    ) : RenewalUiState()

    data class LayoutDataUI(val progressVisibility: Int, val contentVisibility: Int) : RenewalUiState()
    /**
     * isActionEnabled is private, yet it still counts in equality.
     */
    data class PaymentDataUI(
        val sourceVisibility: Int,
        val sourceIconResId: Int?,
        val sourceText: String?,
        val deleteLayerVisibility: Int,
        val stripeLayoutVisibility: Int,
        val addLayoutVisibility: Int,
        val progressBarVisibility: Int,
        private val isActionEnabled: Boolean,
    ) : RenewalUiState()
}
