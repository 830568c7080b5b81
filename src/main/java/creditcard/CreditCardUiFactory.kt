package creditcard

import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

/**
 * Both builders clear every input text once the status is SUCCESS and turn null inputs into empty
 * strings.
 */
abstract class CreditCardUiFactory {

    /**
     * The loader shows only while the status is LOADING, and the layout only in Input mode. A
     * locked form is not clickable.
     */
    fun createCreditCardUi(
        numberInputText: String?,
        expMonthInputText: String?,
        expYearInputText: String?,
        cvcInputText: String?,
        modeUI: CreditCardContract.ModeUI,
        status: UIStatus?,
        isLocked: Boolean
    ) = CommonCreditCardNumberInputDataUI(
        numberInputText = numberInputText.takeUnless { status == UIStatus.SUCCESS }.orEmpty(),
        expMonthInputText = expMonthInputText.takeUnless { status == UIStatus.SUCCESS }.orEmpty(),
        expYearInputText = expYearInputText.takeUnless { status == UIStatus.SUCCESS }.orEmpty(),
        cvcInputText = cvcInputText.takeUnless { status == UIStatus.SUCCESS }.orEmpty(),
        isClickable = !isLocked,
        loaderDisplay = visibilityOf(status == UIStatus.LOADING),
        layoutDisplay = visibilityOf(modeUI == CreditCardContract.ModeUI.Input)
    )

    /**
     * With null formData the inputs are kept, the loader is hidden, the layout is shown and the
     * form stays clickable. Otherwise the form is clickable only while it is not processing.
     */
    fun createCreditCardUiFromForm(
        numberInputText: String?,
        expMonthInputText: String?,
        expYearInputText: String?,
        cvcInputText: String?,
        formData: CreditCardFormData?,
        forceLayoutDisplay: Boolean
    ) = CommonCreditCardNumberInputDataUI(
        numberInputText = numberInputText.takeUnless { formData?.status == UIStatus.SUCCESS }.orEmpty(),
        expMonthInputText = expMonthInputText.takeUnless { formData?.status == UIStatus.SUCCESS }.orEmpty(),
        expYearInputText = expYearInputText.takeUnless { formData?.status == UIStatus.SUCCESS }.orEmpty(),
        cvcInputText = cvcInputText.takeUnless { formData?.status == UIStatus.SUCCESS }.orEmpty(),
        loaderDisplay = visibilityOf(formData?.status == UIStatus.LOADING),
        // The input layout shows when the form has no card yet or when forced
        layoutDisplay = visibilityOf(formData?.creditCard == null || forceLayoutDisplay),
        isClickable = !(formData?.isProcessing == true)
    )

}

// The form data's fields under the names this factory reads, as the card name factory reads them:
// the request status, the saved card (known by its expiry), and the save in progress.
val CreditCardFormData.status get() = brand
private val CreditCardFormData.creditCard get() = expiryMonth
private val CreditCardFormData.isProcessing get() = isSaveEnabled
