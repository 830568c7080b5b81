/*
 * Holds the four credit card input parts in one value; the short aliases name, number, current and
 * add return the same objects as the longer properties.
 */
package app.payment.creditcard4

import app.payment.creditcard2.CommonCreditCardAddDataUI
import app.payment.creditcard3.CreditCardInputUI
import app.payment.creditcard5.CreditCardNameInputData
import creditcard.CreditCardNumberInputDataUI

data class CreditCardInputDataUI(
    val nameDataUI: CreditCardNameInputData,
    val numberDataUI: CreditCardNumberInputDataUI,
    val currentDataUI: CreditCardInputUI,
    val addDataUI: CommonCreditCardAddDataUI
) {
    // The four parts under the names the settle page reads.
    val name get() = nameDataUI
    val number get() = numberDataUI
    val current get() = currentDataUI
    val add get() = addDataUI

    /**
     * Uses the label CommonCreditCardInputDataUI instead of the class name, so logs show that
     * name.
     */
    override fun toString(): String {
        return "CommonCreditCardInputDataUI(nameDataUI=$nameDataUI, " +
                "numberDataUI=$numberDataUI, " +
                "currentDataUI=$currentDataUI, " +
                "addDataUI=$addDataUI)"
    }
}
