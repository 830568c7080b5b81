/*
 * Builds the CreditCardNameInputData for the card holder name field in two ways: createFilledInput
 * works from existing form data, where the text may come from the card number or from address
 * parts ordered by device locale, and createUserInput works from the user's name and the card
 * mode. Both fetch their texts from the abstract createWording that subclasses supply, and both
 * show the empty hint only when it is requested and no raw name is present.
 */
package app.payment.creditcard5

import app.locale.Language
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class CreditCardNameInputFactory(
    private val deviceSettingManager: DeviceSettingManager,
) {

    fun createFilledInput(
        rawFullName: String?,
        showEmptyHint: Boolean,
        errorHint: String?,
        formData: CreditCardFormData?,
        canOpenSelection: Boolean,
        isEditable: Boolean,
    ): CreditCardNameInputData {
        val wording = createWording()
        val topHint = wording.topHint
        // Example: showEmptyHint true and rawFullName "" give wording.emptyHint; rawFullName "Ann"
        // or showEmptyHint false give an empty string.
        val emptyHint = buildString {
            if (showEmptyHint && rawFullName.isNullOrEmpty()) {
                append(wording.emptyHint)
            }
        }
        // A brand equal to UIStatus.SUCCESS clears the text before any other case is checked; a
        // null formData falls to the else branch.
        val inputText = when(formData?.brand) {
            UIStatus.SUCCESS -> ""
            else -> when {
                canOpenSelection -> rawFullName ?: ""
                else -> {
                    // A stored holder name is used as is; otherwise the part order depends on the device locale
                    val inputValues = when(deviceSettingManager.bbsLocale) {
                        // This when is an expression without else, so it must list every Language
                        // value; adding a language needs a new branch here.
                        Language.Turkish,
                        Language.Greek,
                        Language.Chinese,
                        Language.Dutch,
                        Language.Danish,
                        Language.Swedish,
                        Language.Finnish,
                        Language.Arabic,
                        Language.German,
                        Language.Italian,
                        Language.Norwegian,
                        Language.Portuguese,
                        Language.Spanish,
                        Language.French -> formData?.cardNumber?.let { listOf(it) }
                            ?: listOfNotNull(formData?.postalCode, formData?.addressLine1)
                        // Example: with no card number, postalCode "P" and addressLine1 "A" give
                        // "A P" here and "P A" in the branch above; null parts are dropped by
                        // listOfNotNull.
                        Language.English,
                        Language.Japanese -> formData?.cardNumber?.let { listOf(it) }
                            ?: listOfNotNull(formData?.addressLine1, formData?.postalCode)
                    }
                    // With no card number and both address parts null the list is empty and the
                    // text is an empty string.
                    inputValues.joinToString(" ")
                }
            }
        }
        // The layout is hidden only when formData has an expiry month and selection and editing
        // are both off; a null formData keeps it visible.
        val layoutDisplay = visibilityOf(
            visible = formData?.expiryMonth == null || canOpenSelection || isEditable
        )
        val isInputClickable = when(isEditable) {
            // Example: editable, no selection, expiryMonth set and save not enabled give false;
            // with selection allowed the result is true. A null formData counts as save not
            // enabled.
            true -> !(formData?.isSaveEnabled == true || (!canOpenSelection && formData?.expiryMonth != null))
            false -> !(formData?.isSaveEnabled == true)
        }
        return CreditCardNameInputData(
            topHintText = topHint,
            emptyHintText = emptyHint,
            errorHintText = errorHint,
            inputText = inputText,
            isInputClickable = isInputClickable,
            layoutDisplay = layoutDisplay
        )
    }


    fun createUserInput(
        rawFullName: String?,
        showEmptyHint: Boolean,
        errorHint: String?,
        isTemplateEnabled: UIStatus?,
        userFullName: String,
        modeUI: CreditCardContract.CardState,
        canOpenSelection: Boolean,
    ): CreditCardNameInputData {
        val wording = createWording()
        val topHint = wording.topHint
        val emptyHint = buildString {
            if (showEmptyHint && rawFullName.isNullOrEmpty()) {
                append(wording.emptyHint)
            }
        }
        // A successful template status wins over the mode; outside Add mode the user's full name
        // is shown, and only Add mode uses the raw name.
        val inputText = when {
            isTemplateEnabled == UIStatus.SUCCESS -> ""
            modeUI != CreditCardContract.CardState.Add -> userFullName
            else -> rawFullName ?: ""
        }
        // The layout is visible only in Add mode, and the field below is clickable exactly when
        // selection cannot be opened.
        val display = visibilityOf(
            visible = modeUI == CreditCardContract.CardState.Add
        )
        return CreditCardNameInputData(
            topHintText = topHint,
            emptyHintText = emptyHint,
            errorHintText = errorHint,
            inputText = inputText,
            isInputClickable = !canOpenSelection,
            layoutDisplay = display
        )
    }

    /**
     * Called once at the start of each create method, and both texts of the result are used.
     */
    abstract fun createWording(): Wording

    class Wording(val topHint: String, val emptyHint: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false
            if (topHint != other.topHint) return false
            if (emptyHint != other.emptyHint) return false
            return true
        }

        override fun hashCode(): Int {
            var result = topHint.hashCode()
            result = 31 * result + emptyHint.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(topHint=$topHint, emptyHint=$emptyHint)"
        }
    }

}
