// Stand-in for Firebase Authentication (not served on Maven Central): a sign-in service that can't be had
// here. It signs users in locally from the credential handed to it and gives each an ID token of the form
// "firebase:<provider>:<uid>", which the backend's replacement (stubs/) accepts. Only the members the app calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val uid = when (credential) {
            is PhoneAuthCredential -> {
                if (!PhoneAuthProvider.checkCode(credential)) {
                    return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The code is not the one sent"))
                }
                PhoneAuthProvider.phoneOf(credential.verificationId) ?: credential.verificationId
            }
            else -> credential.secret
        }
        if (uid.isEmpty()) {
            return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Empty credential"))
        }
        val user = FirebaseUser(uid, credential.provider)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult(val user: FirebaseUser?)

class FirebaseUser(val uid: String, private val provider: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("firebase:$provider:$uid"))
}

class GetTokenResult(val token: String?)

open class AuthCredential(val provider: String, internal val secret: String)

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential("facebook", accessToken)
}

open class FirebaseAuthException(val errorCode: String, message: String) :
    com.google.firebase.FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)
