// Stand-in for Firebase phone authentication (not served on Maven Central). No SMS can be sent here: a
// request draws a random six-digit code and keeps it, as the phone's inbox would, where lastCodeSentTo
// reads it; signing in checks the entered code against it. Only the members the app calls.
package com.google.firebase.auth

import android.app.Activity
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PhoneAuthCredential internal constructor(val verificationId: String, val smsCode: String) :
    AuthCredential("phone", smsCode)

class PhoneAuthOptions private constructor(
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
    internal val resendToken: PhoneAuthProvider.ForceResendingToken?,
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber = ""
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        private var resendToken: PhoneAuthProvider.ForceResendingToken? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = apply { resendToken = token }
        fun build() = PhoneAuthOptions(phoneNumber, requireNotNull(callbacks), resendToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

object PhoneAuthProvider {
    class ForceResendingToken internal constructor()

    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
    }

    private class Sent(val phone: String, val code: String)

    private val sent = mutableMapOf<String, Sent>()

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val phone = options.phoneNumber.filter { it.isDigit() || it == '+' }
        if (phone.count { it.isDigit() } < 6) {
            options.callbacks.onVerificationFailed(
                FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "Malformed phone number"),
            )
            return
        }
        val verificationId = UUID.randomUUID().toString()
        synchronized(sent) { sent[verificationId] = Sent(phone, Random.nextInt(0, 1_000_000).toString().padStart(6, '0')) }
        options.callbacks.onCodeSent(verificationId, options.resendToken ?: ForceResendingToken())
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)

    /** The code last sent to a phone number, as the phone would receive it. */
    fun lastCodeSentTo(phoneNumber: String): String? =
        synchronized(sent) { sent.values.lastOrNull { it.phone == phoneNumber }?.code }

    internal fun checkCode(credential: PhoneAuthCredential) =
        synchronized(sent) { sent[credential.verificationId]?.code == credential.smsCode }

    internal fun phoneOf(verificationId: String) = synchronized(sent) { sent[verificationId]?.phone }
}
