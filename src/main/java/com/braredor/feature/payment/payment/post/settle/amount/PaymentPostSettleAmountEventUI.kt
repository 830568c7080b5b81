/*
 * Bundles the amount row's event streams returned by AmountView bind: parsed cents input, focus
 * changes, hold-repeat counts and button streams.
 */
package com.braredor.feature.payment.payment.post.settle.amount

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow

data class PaymentPostSettleAmountEventUI(
    val amountInputEventUI: Flow<GateKeeper>,
    val amountHasFocusEventUI: Flow<Boolean>,
    val lessTouchableEventUI: Flow<Int>,
    val lessButtonEventUI: Flow<Unit>,
    val addTouchableEventUI: Flow<Int>,
    val addButtonEventUI: Flow<Unit>,
)
