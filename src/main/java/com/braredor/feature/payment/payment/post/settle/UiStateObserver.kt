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
            // The fragment-level state is applied before any view holder is bound.
            fragment.applyUiState(value)
            fragment.readContentViewHolder.bindContent(value.contentUI)
            fragment.readTimeViewHolder.bindTime(value.timeUI)
            fragment.readAvatarViewHolder.bindAvatar(value.avatarDataUI)

            fragment.readAmountViewHolder.bindAmount(value.amountDataUI)
            fragment.readTheoryViewHolder.bindTheory(value.theoryDataUI)

            // The button container is hidden only when all four button parts are hidden. This
            // block never sets it visible again.
            if (
                value.buttonUI.primary.button.visibility.isHidden &&
                value.buttonUI.secondary.button.visibility.isHidden &&
                value.buttonUI.tertiary.button.visibility.isHidden &&
                value.buttonUI.footer.visibility.isHidden
            ) {
                fragment.readButtonViewHolder.container.isVisible = false
            }
            fragment.readButtonViewHolder.bindPrimary(value.buttonUI.primary)
            fragment.readButtonViewHolder.bindSecondary(value.buttonUI.secondary)
            fragment.readButtonViewHolder.bindTertiary(value.buttonUI.tertiary)
            fragment.readButtonViewHolder.bindFooter(value.buttonUI.footer)

            fragment.readDeductViewHolder.bindDeduct(value.deductDataUI)
            // The fee holder also receives buttonUI, so it binds against the same button state as
            // the button holder.
            fragment.readFeeViewHolder.bindFee(
                value.feeDataUI,
                buttonUI = value.buttonUI
            )

            fragment.readReminderViewHolder.bindReminder(
                errorReminderDataUI = value.errorReminderDataUI
            )
            fragment.readAddViewHolder.bindAdd(
                creditCardFormDataUI = value.creditCardFormDataUI
            )
        }
    }
}
