/*
 * Assembles a PaymentPostSettleUI through two createSettleUI overloads that differ only in how the
 * time block arrives. The second wraps a PaymentPostSettleTimeDataUI into a
 * PaymentPostSettleTimeUI and then delegates to the first, which places every argument in the
 * constructor's order. If layoutDisplay is not visible, takeIf yields null, so the wrapper keeps
 * the data but gets null start and end subtitle texts. If it is visible, both texts are copied
 * from the data.
 */
package com.braredor.feature.payment.payment.post.settle

import app.payment.reminder.PaymentPostSettleErrorReminderDataUI
import app.payment.settle.PaymentPostSettleButtonUI
import app.payment.settle2.PaymentPostSettleContentUI
import payment.fee.PaymentPostSettleFeeData
import app.payment.posttime.PaymentPostSettleTimeDataUI
import app.payment.posttime.PaymentPostSettleTimeUI
import com.braredor.kmm.ui.isVisible
import app.price2.Theory
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductData
import avatar.AvatarDataUI
import payment.amount.PaymentAmountData
import paymentui.PaymentPostSettleCreditCardFormDataUI

/**
 * This class declares no abstract members, so a subclass gets both overloads unchanged and needs
 * to add nothing.
 */
abstract class PaymentPostSettleUIFactory {

    /**
     * The parameters run in a different order from PaymentPostSettleUI's constructor, with
     * buttonUI and creditCardFormDataUI before deductDataUI.
     */
    fun createSettleUI(
        contentUI: PaymentPostSettleContentUI,
        timeUI: PaymentPostSettleTimeUI,
        avatarDataUI: AvatarDataUI,
        amountDataUI: PaymentAmountData,
        theoryDataUI: Theory,
        buttonUI: PaymentPostSettleButtonUI,
        creditCardFormDataUI: PaymentPostSettleCreditCardFormDataUI,
        deductDataUI: CommonDeductData,
        feeDataUI: PaymentPostSettleFeeData,
        errorReminderDataUI: PaymentPostSettleErrorReminderDataUI
    ): PaymentPostSettleUI {
        // Positional arguments: deductDataUI moves ahead of buttonUI and creditCardFormDataUI goes
        // last to match the constructor, so a change to either order needs this call changed too.
        return PaymentPostSettleUI(
            contentUI,
            timeUI,
            avatarDataUI,
            amountDataUI,
            theoryDataUI,
            deductDataUI,
            buttonUI,
            feeDataUI,
            errorReminderDataUI,
            creditCardFormDataUI
        )
    }

    /** The same UI from the time combiner's display data; a shown time block's start and end times are what its buttons hand to the picker. */
    fun createSettleUI(
        contentUI: PaymentPostSettleContentUI,
        timeDataUI: PaymentPostSettleTimeDataUI,
        avatarDataUI: AvatarDataUI,
        amountDataUI: PaymentAmountData,
        theoryDataUI: Theory,
        buttonUI: PaymentPostSettleButtonUI,
        creditCardFormDataUI: PaymentPostSettleCreditCardFormDataUI,
        deductDataUI: CommonDeductData,
        feeDataUI: PaymentPostSettleFeeData,
        errorReminderDataUI: PaymentPostSettleErrorReminderDataUI
    ): PaymentPostSettleUI = createSettleUI(
        contentUI,
        timeDataUI.takeIf { it.layoutDisplay.isVisible }.let { PaymentPostSettleTimeUI(timeDataUI, it?.startTimeSubtitleText, it?.endTimeSubtitleText) },
        avatarDataUI,
        amountDataUI,
        theoryDataUI,
        buttonUI,
        creditCardFormDataUI,
        deductDataUI,
        feeDataUI,
        errorReminderDataUI
    )
}
