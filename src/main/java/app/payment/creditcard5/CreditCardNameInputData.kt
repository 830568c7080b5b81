/*
 * Immutable UI data for the card holder name input: the hint texts, the current text, whether the
 * field reacts to clicks and how its layout is displayed. equals and hashCode cover all six
 * fields, so two instances built from the same inputs compare equal.
 */
package app.payment.creditcard5

import com.braredor.kmm.ui.Display

class CreditCardNameInputData(
    val topHintText: String,
    val emptyHintText: String,
    val errorHintText: String?,
    val inputText: String,
    val isInputClickable: Boolean,
    val layoutDisplay: Display
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardNameInputData) return false
        if (topHintText != other.topHintText) return false
        if (emptyHintText != other.emptyHintText) return false
        if (errorHintText != other.errorHintText) return false
        if (inputText != other.inputText) return false
        if (isInputClickable != other.isInputClickable) return false
        if (layoutDisplay != other.layoutDisplay) return false
        return true
    }

    override fun hashCode(): Int {
        var result = topHintText.hashCode()
        result = 31 * result + emptyHintText.hashCode()
        // A null error hint contributes 0 to the hash, and equals still tells it apart from any
        // non-null hint.
        result = 31 * result + (errorHintText?.hashCode() ?: 0)
        result = 31 * result + inputText.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + isInputClickable.hashCode()
        result = 31 * result + layoutDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonCreditCardNameInputDataUI(topHintText=$topHintText, emptyHintText=$emptyHintText, " +
                "errorHintText=$errorHintText, inputText=$inputText, isInputClickable=$isInputClickable, " +
                "layoutDisplay=$layoutDisplay)"
    }
}
