/*
 * Supplies the Android string resources for the phone verification screen. It turns phone and SMS
 * client exceptions into localized error messages and bundles them with the fixed labels into a
 * Wording. This is the platform implementation of createWording, which buildState in the base
 * mapper calls. When both errors are present, only the phone error reaches the screen.
 */
package app.phoneverify.ui

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.phone.PhoneClient
import com.braredor.kmm.client.sms.SMSClient

class AndroidPhoneVerifyStateMapper(private val appContext: Context): PhoneVerifyStateMapper() {
    override fun createWording(
        timeout: Int?,
        phoneErrors: PhoneClient.PhoneClientException?,
        smsErrors: SMSClient.SMSClientException?
    ): Wording {

        // Each phone exception subtype maps to its own resource, and no error maps to null.
        val phoneErrorText = when (phoneErrors){
            is PhoneClient.PhoneClientException.PhoneEmptyDataException -> appContext.getString(ResourceIds.phoneFieldReuqired)
            is PhoneClient.PhoneClientException.PhoneInvalidException -> appContext.getString(ResourceIds.phoneNoMatch)
            is PhoneClient.PhoneClientException.PhoneParseException -> appContext.getString(ResourceIds.phoneInvalidFormat)
            null -> null
        }
        val smsErrorText = when (smsErrors) {
            null -> null
            // The first four SMS errors are compared as singleton values, while Unknown is matched
            // by type.
            SMSClient.SMSClientException.EmptyTokenException -> appContext.getString(ResourceIds.smsCannotBeSent)
            SMSClient.SMSClientException.InvalidCodeException -> appContext.getString(ResourceIds.invalideCode)
            SMSClient.SMSClientException.InvalidPhoneException -> appContext.getString(ResourceIds.invalidPhoneNumber)
            SMSClient.SMSClientException.TooManyRequestsException -> appContext.getString(ResourceIds.tooManyRequest)
            is SMSClient.SMSClientException.Unknown -> appContext.getString(ResourceIds.serverError)
        }
        return Wording(
            phoneHeaderText = appContext.getString(ResourceIds.profilePhoneVerificationHeader),
            phoneCountryHintText = appContext.getString(ResourceIds.phoneFieldCountryCode),
            phoneNumberHintText = appContext.getString(ResourceIds.phoneFieldNumber),
            phoneButtonText = appContext.getString(ResourceIds.phoneFieldButtonValidate),
            codeHeaderText = appContext.getString(ResourceIds.codeFieldTitle),
            codeTimeoutText = appContext.getString(ResourceIds.codeTimeout, timeout?.toString().orEmpty()),
            codeResendCodeText = appContext.getString(ResourceIds.codeFieldResendCode),
            errorText = phoneErrorText ?: smsErrorText,
        )
    }
}
