/*
 * Renders each PaymentPostSettleUI state from the settle output onto the fragment: the fragment's
 * own state first, then each view holder with its slice of the state. Every emission reaches every
 * section, not only the parts that changed.
 */
package com.braredor.feature.payment.payment.post.settle

import com.braredor.kmm.ui.isHidden
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateObserver(
    private val outputVM: SettleViewModel.SettleOutput,
    private val fragment: PaymentPostSettleFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        outputVM.uiFlow.collect(Collector(fragment))
    }

    private class Collector(
        private val fragment: PaymentPostSettleFragment
    ) : FlowCollector<PaymentPostSettleUI> {
        override suspend fun emit(value: PaymentPostSettleUI) {
            fragment.applyUiState(value)
            fragment.readContentViewHolder.renderUI(value.contentUI)
            fragment.readTimeViewHolder.render(value.timeUI)
            fragment.readAvatarViewHolder.bind(value.avatarDataUI)

            fragment.readAmountViewHolder.update(value.amountDataUI)
            fragment.readTheoryViewHolder.bind(value.theoryDataUI)

            // The button container is hidden only when all four buttons report hidden. If cardAdd
            // is hidden but freePayment is shown, this step leaves the container's visibility as
            // it was.
            if (
                value.buttonUI.cardAddUI.dataUI.display.isHidden() &&
                value.buttonUI.cardPaymentUI.dataUI.display.isHidden() &&
                value.buttonUI.freePaymentUI.dataUI.display.isHidden() &&
                value.buttonUI.invalidPaymentDataUI.display.isHidden()
            ) {
                fragment.readButtonViewHolder.container.isVisible = false
            }
            // Each button still gets its UI even when the container was just hidden.
            fragment.readButtonViewHolder.updatePrimaryUi(value.buttonUI.cardAddUI)
            fragment.readButtonViewHolder.updateSecondaryUi(value.buttonUI.cardPaymentUI)
            fragment.readButtonViewHolder.updateTertiaryUi(value.buttonUI.freePaymentUI)
            fragment.readButtonViewHolder.updateDataUi(value.buttonUI.invalidPaymentDataUI)

            fragment.readDeductViewHolder.render(value.deductDataUI)
            // The fee section also receives the whole button state, so button changes reach it as
            // well.
            fragment.readFeeViewHolder.bind(
                value.feeDataUI,
                newButtonUI = value.buttonUI
            )

            fragment.readReminderViewHolder.bind(
                newDataUI = value.errorReminderDataUI
            )
            fragment.readAddViewHolder.bind(
                newDataUI = value.creditCardFormDataUI
            )
        }
    }
}
