/*
 * Builds the view state for phone verification from raw inputs. buildState asks the subclass for a
 * Wording with all texts, including one merged error. It then derives visibility and enabled flags
 * from the SMS outcome, the verify event and the timeout, and returns a VerifyContent with a phone
 * section and a code section. The error text goes to the phone section when the outcome is
 * Completed and to the code section when it is SmsOutcomeError. Subclasses only supply texts.
 */
package app.phoneverify.ui

import com.braredor.kmm.client.phone.PhoneClient
import com.braredor.kmm.client.sms.SMSClient
import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyAction
import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyState
import com.braredor.kmm.feature.profile.action.phoneverify.VerifyContent
import com.braredor.kmm.ui.visibilityOf
import country.Country

abstract class PhoneVerifyStateMapper {
    /**
     * Implemented by platform subclasses to resolve every text, and buildState calls it once per
     * state.
     */
    abstract fun createWording(
        timeout : Int?,
        phoneErrors: PhoneClient.PhoneClientException?,
        smsErrors: SMSClient.SMSClientException?
    ): Wording

    fun buildState(
        country: Country,
        phoneNumber: String,
        code: String,
        timeoutInSeconds: Int,
        verifyType: PhoneVerifyAction.SmsOutcome,
        verifyState: PhoneVerifyAction.VerifyEvent,
        phoneError: PhoneClient.PhoneClientException?,
        smsSendError: SMSClient.SMSClientException?
    ): VerifyContent {
        val wording = createWording(timeoutInSeconds, phoneError, smsSendError)
        // A DismissEvent hides the validate button, the resend link and the timeout.
        val dismissed = verifyState == PhoneVerifyAction.VerifyEvent.DismissEvent
        // This shadows the phoneError parameter, so from here on phoneError is the resolved text
        // and not the exception.
        val phoneError = getPhoneErrorText(verifyType, wording)
        val phoneValidateDisplay = visibilityOf(!dismissed && verifyType == PhoneVerifyAction.SmsOutcome.Completed)
        // This is true only for ResendEvent and drives isEnabled, timeoutTextEnable and
        // resendEnabled together.
        val hasError = verifyState == PhoneVerifyAction.VerifyEvent.ResendEvent
        // The code section is shown only after an SmsOutcomeError outcome.
        val codeVisibleDisplay = verifyType == PhoneVerifyAction.SmsOutcome.SmsOutcomeError
        val codeError = getCodeErrorText(verifyType, wording)
        // Shows the flag and the dial code separated by a space.
        val phoneText = "${country.flag} ${country.dialCode}"
        // Resend and timeout are mutually exclusive: with SmsOutcomeError and not dismissed, a
        // timeout of 5 shows the timeout, while 0 or less shows resend.
        val resendDisplay = visibilityOf(!dismissed && verifyType == PhoneVerifyAction.SmsOutcome.SmsOutcomeError && timeoutInSeconds <= 0)
        val timeoutDisplay = visibilityOf(!dismissed && verifyType == PhoneVerifyAction.SmsOutcome.SmsOutcomeError && timeoutInSeconds > 0)

        return VerifyContent(
                phoneItem = PhoneVerifyState.PhoneState(
                        headerText = wording.phoneHeaderText,
                        countryCodeFieldText = phoneText,
                        countryCodeHintText = wording.phoneCountryHintText,
                        phoneFieldText = phoneNumber,
                        phoneHintText = wording.phoneNumberHintText,
                        validateDisplay = phoneValidateDisplay,
                        validateText = wording.phoneButtonText,
                        isEnabled = hasError,
                        errorText = phoneError,
                        phoneErrorDisplay = visibilityOf(!phoneError.isNullOrBlank()),
                ),
                codeItem = PhoneVerifyState.CodeState(
                        codeVisibleDisplay = visibilityOf(codeVisibleDisplay),
                        headerText = wording.codeHeaderText,
                        codeFieldText = code,
                        timeoutDisplay = timeoutDisplay,
                        timeoutText = wording.codeTimeoutText,
                        timeoutTextEnable = hasError,
                        resendCodeDisplay = resendDisplay,
                        resendCodeText = wording.codeResendCodeText,
                        resendEnabled = hasError,
                        errorText = codeError,
                        codeErrorDisplay = visibilityOf(!codeError.isNullOrBlank()),
                )
        )
    }

    /**
     * Routes the merged error to the phone field only when the outcome is Completed.
     */
    private fun getPhoneErrorText(
            smsOutcome: PhoneVerifyAction.SmsOutcome,
            wording: Wording
    ): String? = when (smsOutcome) {
        PhoneVerifyAction.SmsOutcome.Completed -> wording.errorText
        PhoneVerifyAction.SmsOutcome.SmsOutcomeError -> null
    }

    /**
     * This mirrors getPhoneErrorText, so the error text appears in at most one section.
     */
    private fun getCodeErrorText(
            smsOutcome: PhoneVerifyAction.SmsOutcome,
            wording : Wording
    ): String? = when (smsOutcome) {
        PhoneVerifyAction.SmsOutcome.Completed -> null
        PhoneVerifyAction.SmsOutcome.SmsOutcomeError -> wording.errorText
    }

    /**
     * Holds all texts for one state, and errorText is null when there is no error.
     */
    data class Wording(
            val phoneHeaderText: String,
            val phoneCountryHintText: String,
            val phoneNumberHintText: String,
            val phoneButtonText: String,
            val codeHeaderText: String,
            val codeTimeoutText: String,
            val codeResendCodeText: String,
            val errorText: String?,
    )
}
