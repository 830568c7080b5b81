/*
 * Carries the bank-account input's text, hint, clickability and loader and layout visibility;
 * toString prints the name BankAccountGenerationCurrentInputDataUI instead.
 */
package evtavel

import com.braredor.kmm.ui.Display

data class BankAccountInputDataUI(
    val inputText: String,
    val topHintText: String,
    val isClickable: Boolean,
    val loaderDisplay: Display,
    val layoutDisplay: Display
) {
    override fun toString(): String =
        "BankAccountGenerationCurrentInputDataUI(inputText=$inputText, topHintText=$topHintText, " +
            "isClickable=$isClickable, loaderDisplay=$loaderDisplay, layoutDisplay=$layoutDisplay)"
}
