package com.braredor.feature.payment.common.creditcard.current

import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow

/**
 * The current card row's events: the modify road of the card each time its CVC field is clicked.
 */
data class CommonCreditCardCurrentEventUI(
    val modifyRoadFlow: Flow<DialogAction.CreditCardModifyDialog>,
) {
    val cardModifyRoads get() = modifyRoadFlow
}
