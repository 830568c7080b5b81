/*
 * Adapts Firebase phone authentication to the shared SMS client. Requesting a code starts Firebase
 * verification, and one callbacks object turns each outcome into a SmsResult emitted to listeners.
 * State is shared across calls: the last requested number, plus the verification ID and resend
 * token stored when a code is sent. verifyCode depends on that stored ID, so it does nothing until
 * onCodeSent has run. A completed sign-in, whether automatic or from a typed code, emits the
 * user's ID token.
 */
package com.braredor.ui.phoneverify

import android.app.Activity
import com.braredor.kmm.client.sms.SMSClient
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit

class FirebaseSmsClient(private val activity: Activity) : SMSClient() {

    /**
     * Set by onCodeSent and passed back to Firebase on a repeat request, so that request
     * force-resends the code.
     */
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    var verificationId: String? = null
    private var phoneNumber = ""

    /**
     * Every verification request shares this one callbacks object, so results from any request
     * update the same fields.
     */
    private val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        override fun onCodeSent(
            requestId: String,
            token: PhoneAuthProvider.ForceResendingToken
        ) {
            emitResult(SmsResult.LaunchSMSSuccess(requestId))
            resendToken = token
            // Stored for verifyCode, which pairs it with the typed code to build a credential.
            verificationId = requestId
        }

        // Runs when Firebase completes verification without the user typing the code. The
        // credential is signed in the same way as a typed one.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            signIn(credential)
        }

        override fun onVerificationFailed(e: FirebaseException) {
            // Rate limiting and a malformed number each get their own client exception, and every
            // other error is wrapped as Unknown.
            val exception = when(e) {
                is FirebaseTooManyRequestsException -> SMSClientException.TooManyRequestsException
                is FirebaseAuthInvalidCredentialsException -> SMSClientException.InvalidPhoneException
                else -> SMSClientException.Unknown(e)
            }
            emitResult(SmsResult.VerificationFailed(exception))
        }
    }

    // Signs in with the credential and emits the user's ID token on success
    private fun signIn(credential: PhoneAuthCredential) {
        FirebaseAuth
            .getInstance()
            .signInWithCredential(credential)
            .addOnCompleteListener(activity) {
                if (it.isSuccessful) {
                    // A null anywhere along this chain (no result, no user or no token) ends in
                    // EmptyTokenException.
                    val token =
                        it.result?.user?.getIdToken(false)?.result?.token
                    if (token != null) {
                        emitResult(SmsResult.VerificationCompleted(token))
                    } else {
                        emitResult(SmsResult.VerificationFailed(SMSClientException.EmptyTokenException))
                    }
                } else {
                    // On this path, an invalid credentials error means the typed code was wrong,
                    // not the number.
                    val exception = if (it.exception is FirebaseAuthInvalidCredentialsException) {
                        SMSClientException.InvalidCodeException
                    } else {
                        SMSClientException.Unknown(it.exception)
                    }
                    emitResult(SmsResult.VerificationFailed(exception))
                }
            }
    }

    // Sends the SMS again to the last requested number, reusing the resend token when there is one
    override fun dispose() {
        // Nothing has been requested yet, so there is no number to resend to.
        if (phoneNumber.isEmpty()) {
            return
        }
        val options = PhoneAuthOptions
            .newBuilder(Firebase.auth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(60, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(callbacks)
            .apply {
                // Unlike requestCode, this applies the stored token without a same-number check.
                resendToken?.also(::setForceResendingToken)
            }
            .build()
        emitResult(SmsResult.LaunchSMS(phoneNumber))
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    override fun requestCode(phoneNumber: String) {
        // Example: requesting "+33612345678" twice reuses the token, while switching to another
        // number sends the request without it.
        val isSameNumberAsPrevious = phoneNumber == this.phoneNumber
        this.phoneNumber = phoneNumber
        val options = PhoneAuthOptions
            .newBuilder(Firebase.auth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(60, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(callbacks)
            .apply {
                // The resend token only applies to the number it was issued for
                resendToken?.takeIf { isSameNumberAsPrevious }?.also {
                    setForceResendingToken(it)
                }
            }
            .build()
        // LaunchSMS is emitted before Firebase is called, so listeners see it ahead of any
        // callback result.
        emitResult(SmsResult.LaunchSMS(phoneNumber))
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    override fun verifyCode(code: String) {
        // With no verification ID (no code sent yet), the call is ignored and emits nothing.
        val id = verificationId ?: return
        val credential = PhoneAuthProvider.getCredential(id, code)
        signIn(credential)
    }
}
