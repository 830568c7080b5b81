/*
 * Combines the four credit card input parts into one CreditCardInputDataUI. The second method
 * builds the add part itself as a CommonCreditCardAddDataUI with only layoutDisplay set to
 * VISIBLE, so callers without their own add part still get a visible one.
 */
package app.payment.creditcard4

import com.braredor.kmm.ui.Display
import app.payment.creditcard2.CommonCreditCardAddDataUI
import app.payment.creditcard3.CreditCardInputUI
import app.payment.creditcard5.CreditCardNameInputData
import creditcard.CreditCardNumberInputDataUI

abstract class CreditCardInputDataFactory {

    fun createInputData(
        addDataUI: CommonCreditCardAddDataUI,
        nameDataUI: CreditCardNameInputData,
        numberDataUI: CreditCardNumberInputDataUI,
        currentDataUI: CreditCardInputUI
    ): CreditCardInputDataUI {
        // The positional order is name, number, current, add, matching the data class constructor.
        return CreditCardInputDataUI(
            nameDataUI, numberDataUI, currentDataUI, addDataUI
        )
    }

    fun createInputDataWithDefaultAdd(
        nameDataUI: CreditCardNameInputData,
        numberDataUI: CreditCardNumberInputDataUI,
        currentDataUI: CreditCardInputUI
    ): CreditCardInputDataUI {
        val defaultAddDataUI = CommonCreditCardAddDataUI(
            layoutDisplay = Display.VISIBLE
        )
        return CreditCardInputDataUI(
            nameDataUI,
            numberDataUI,
            currentDataUI,
            defaultAddDataUI
        )
    }
}
