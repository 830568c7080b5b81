/*
 * Turns credit-card state into the shared input UI model, either from a saved card state or from
 * raw form data. Subclasses supply only the wording, and the mask flag set at construction reaches
 * the card formatter. Both paths build a fresh CommonCreditCardCurrentInputDataUI and always
 * attach a CreditCardModifyDialog, whose arguments may all be null.
 */
package app.payment.creditcard3

import app.dialog7.DialogAction
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.visibilityOf
import com.braredor.kmm.util.capitalize
import app.account.CardFormatter

/**
 * Only mapFromMode reads maskDigits, passing it to CardFormatter.format; mapFromInput ignores it.
 */
abstract class CreditCardInputMapper(private val maskDigits: Boolean) {

    data class Wording(
        val topHint: String,
    )

    /**
     * Both mappers read this on every call to fill topHintText, and each subclass decides the
     * hint.
     */
    abstract val wording: Wording

    /**
     * Any state but Current hides the layout and leaves inputText empty. The brand precedes the
     * number, so "visa" becomes "Visa …". Month "3" with year "27" gives "03/27". Without a card,
     * joinToString prints both nulls as "null/null".
     */
    fun mapFromMode(modeUI: CreditCardContract.CardState, isEditing: Boolean) = CommonCreditCardCurrentInputDataUI(
        topHintText = wording.topHint,
        layoutDisplay = (modeUI is CreditCardContract.CardState.Current).visibilityOf(),
        isClickable = isEditing.not(),
        inputText = (modeUI as? CreditCardContract.CardState.Current)?.creditCard?.let { creditCard -> CardFormatter.format(creditCard, maskDigits) }
            .orEmpty().let { cardNumberText -> listOfNotNull((modeUI as? CreditCardContract.CardState.Current)?.creditCard?.brand, cardNumberText).joinToString(" ").capitalize() },
        brandName = (modeUI as? CreditCardContract.CardState.Current)?.creditCard?.brand,
        modifyRoad = DialogAction.CreditCardModifyDialog(
            (modeUI as? CreditCardContract.CardState.Current)?.creditCard?.brand,
            (modeUI as? CreditCardContract.CardState.Current)?.creditCard?.id,
            (modeUI as? CreditCardContract.CardState.Current)?.creditCard?.lastFourDigits,
        ),
        expirationText = listOf((modeUI as? CreditCardContract.CardState.Current)?.creditCard?.expirationMonth?.let { if (it.length <= 1) "0$it" else it }, (modeUI as? CreditCardContract.CardState.Current)?.creditCard?.expirationYear).joinToString("/"),
    )

    /**
     * A null input gives empty inputText, a hidden layout, clickability that depends only on
     * isLocked, and expiration "null/null". The layout shows only when expiryMonth is set and
     * editing is off. The item is clickable only when it is not locked and isSaveEnabled is not
     * true. A one-character city is zero-padded, so city "5" with holderName "X" gives "05/X".
     */
    fun mapFromInput(input: CreditCardFormData?, isEditing: Boolean, isLocked: Boolean) = CommonCreditCardCurrentInputDataUI(
        topHintText = wording.topHint,
        inputText = listOfNotNull(input?.cvc, input?.addressLine2).joinToString(" ").capitalize(),
        layoutDisplay = (input?.expiryMonth != null && isEditing.not()).visibilityOf(),
        isClickable = isLocked.not() && (input?.isSaveEnabled == true).not(),
        brandName = input?.cvc,
        modifyRoad = DialogAction.CreditCardModifyDialog(
            input?.cvc,
            input?.expiryMonth,
            input?.country,
        ),
        expirationText = listOf(input?.city?.let { if (it.length <= 1) "0$it" else it }, input?.holderName).joinToString("/"),
    )
}
