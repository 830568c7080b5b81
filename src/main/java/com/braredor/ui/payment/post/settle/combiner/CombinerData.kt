package com.braredor.ui.payment.post.settle.combiner

import app.payment.reminder.PaymentPostSettleErrorReminderDataUI
import payment.fee.PaymentPostSettleFeeDataUI

/** The settle data types under the names the combiners give them. */
typealias ReminderData = PaymentPostSettleErrorReminderDataUI
typealias PaymentPostSettleCardState = PaymentPostSettleFeeDataUI
