package app.payment.creditcard3

import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display

/**
 * State for one card row; both mappers below always fill modifyRoad.
 */
data class CommonCreditCardCurrentInputDataUI(
    val inputText: String,
    val expirationText: String,
    val topHintText: String,
    val brandName: String?,
    val isClickable: Boolean,
    val layoutDisplay: Display,
    val modifyRoad: DialogAction.CreditCardModifyDialog?,
) {
    /** The card brand code (brandName holds CreditCard.brand), the name the card views read. */
    val brandCode: String? get() = brandName
}

typealias CreditCardInputUI = CommonCreditCardCurrentInputDataUI
