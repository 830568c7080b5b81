package creditcard

import com.braredor.kmm.ui.Display

/**
 * Input texts are non-null; the factories turn missing values into empty strings.
 */
data class CommonCreditCardNumberInputDataUI(
    val numberInputText: String,
    val expMonthInputText: String,
    val expYearInputText: String,
    val cvcInputText: String,
    val isClickable: Boolean,
    val loaderDisplay: Display,
    val layoutDisplay: Display,
)

typealias CreditCardNumberInputDataUI = CommonCreditCardNumberInputDataUI
