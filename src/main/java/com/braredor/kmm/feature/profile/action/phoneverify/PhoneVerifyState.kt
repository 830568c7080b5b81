/*
 * Holds the two parts of the phone verify screen's state. Phone covers the country, number, next
 * button and error fields, and Code covers code entry, timeout, resend button and error fields.
 * The companion factories PhoneState and CodeState take the state mapper's parameter names. They
 * pass every argument by position to the matching constructor, so their parameter order must stay
 * aligned with the property order.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.Display

sealed class PhoneVerifyState {

    /**
     * phoneNumberValueText is a var, so the typed number can be replaced in place, and it still
     * counts in equals and hashCode, which change when it is reassigned.
     */
    data class Phone(
        val phoneHeaderText: String,
        val phoneCountryValueText: String,
        val phoneCountryHintText: String,
        var phoneNumberValueText: String,
        val phoneNumberHintText: String,
        val phoneNextButtonDisplay: Display,
        val phoneNextButtonText: String,
        val isPhoneNextButtonLoading: Boolean,
        val phoneErrorText: String?,
        val phoneErrorDisplay: Display
    ) : PhoneVerifyState()

    /**
     * codeValueText is likewise a var and counts in equality.
     */
    data class Code(
        val codeDisplay: Display,
        val codeHeaderText: String,
        var codeValueText: String,
        val codeTimeoutDisplay: Display,
        val codeTimeoutText: String,
        val isCodeTimeoutLoading: Boolean,
        val codeResendButtonDisplay: Display,
        val codeResendButtonText: String,
        val isCodeResendButtonLoading: Boolean,
        val codeErrorText: String?,
        val codeErrorDisplay: Display
    ) : PhoneVerifyState()

    /**
     * Both factories return the concrete Phone or Code type, so their results can go straight into
     * Content's phoneItem and codeItem.
     */
    companion object {
        /** The phone part under the field names the state mapper builds it by. */
        fun PhoneState(
            headerText: String,
            countryCodeFieldText: String,
            countryCodeHintText: String,
            phoneFieldText: String,
            phoneHintText: String,
            validateDisplay: Display,
            validateText: String,
            isEnabled: Boolean,
            errorText: String?,
            phoneErrorDisplay: Display,
        ) = Phone(
            headerText, countryCodeFieldText, countryCodeHintText, phoneFieldText, phoneHintText,
            validateDisplay, validateText, isEnabled, errorText, phoneErrorDisplay
        )

        /** The code part under the field names the state mapper builds it by. */
        fun CodeState(
            codeVisibleDisplay: Display,
            headerText: String,
            codeFieldText: String,
            timeoutDisplay: Display,
            timeoutText: String,
            timeoutTextEnable: Boolean,
            resendCodeDisplay: Display,
            resendCodeText: String,
            resendEnabled: Boolean,
            errorText: String?,
            codeErrorDisplay: Display,
        ) = Code(
            codeVisibleDisplay, headerText, codeFieldText, timeoutDisplay, timeoutText, timeoutTextEnable,
            resendCodeDisplay, resendCodeText, resendEnabled, errorText, codeErrorDisplay
        )
    }
}
