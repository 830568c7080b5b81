/*
 * Holds the display data for the post-settle screen as one immutable value of ten parts, built by
 * PaymentPostSettleUIFactory with the time block either ready-made or wrapped from its display
 * data.
 */
package com.braredor.feature.payment.payment.post.settle

import app.payment.reminder.PaymentPostSettleErrorReminderDataUI
import app.payment.settle.PaymentPostSettleButtonUI
import app.payment.settle2.PaymentPostSettleContentUI
import payment.fee.PaymentPostSettleFeeData
import app.payment.posttime.PaymentPostSettleTimeUI
import app.price2.Theory
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductData
import avatar.AvatarDataUI
import payment.amount.PaymentAmountData
import paymentui.PaymentPostSettleCreditCardFormDataUI

/**
 * The constructor order puts deduct, fee and error data before the card form, unlike the factory's
 * parameters, so positional calls must follow this list.
 */
data class PaymentPostSettleUI(
    val contentUI: PaymentPostSettleContentUI,
    val timeUI: PaymentPostSettleTimeUI,
    val avatarDataUI: AvatarDataUI,
    val amountDataUI: PaymentAmountData,
    val theoryDataUI: Theory,
    val deductDataUI: CommonDeductData,
    val buttonUI: PaymentPostSettleButtonUI,
    val feeDataUI: PaymentPostSettleFeeData,
    val errorReminderDataUI: PaymentPostSettleErrorReminderDataUI,
    val creditCardFormDataUI: PaymentPostSettleCreditCardFormDataUI
)
