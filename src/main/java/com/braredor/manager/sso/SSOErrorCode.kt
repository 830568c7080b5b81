/*
 * Lists the single sign-on failure cases as a sealed hierarchy, and each case can turn itself into
 * an Exception through toException. Most cases are singleton objects whose toException builds a
 * fresh nested exception on each call, carrying either a fixed message or none. Two cases are
 * classes carrying data: FirebaseExceptionTokenError wraps a cause, and FacebookExceptionError
 * holds a nullable message. The sign-in classes pass these values to SSOListener.onError together
 * with the SsoType.
 */
package com.braredor.manager.sso

/**
 * Sealed, so a when over SSOErrorCode can be exhaustive without an else branch.
 */
sealed class SSOErrorCode {
    /**
     * Reported by FirebaseFacebookSignIn when sign-in yields no ID token and no exception.
     */
    object FirebaseEmptyTokenError : SSOErrorCode() {
        class SSOFirebaseEmptyTokenErrorException : Exception()

        override fun toException(): SSOFirebaseEmptyTokenErrorException = SSOFirebaseEmptyTokenErrorException()
    }

    /**
     * Keeps the Firebase task's exception so it can be attached later.
     */
    class FirebaseExceptionTokenError(private val exception: Exception) : SSOErrorCode() {
        override fun toException(): SSOFirebaseExceptionTokenErrorException = SSOFirebaseExceptionTokenErrorException(exception)

        /**
         * The wrapped exception becomes the cause, so its message and stack trace stay reachable
         * from the new exception.
         */
        class SSOFirebaseExceptionTokenErrorException(
            exception: Exception
        ) : Exception(exception)
    }

    /**
     * Like the other cases without a message, its exception is created without one.
     */
    object FirebaseNoNetwork : SSOErrorCode() {

        override fun toException(): SSOFirebaseNoNetworkException = SSOFirebaseNoNetworkException()

        class SSOFirebaseNoNetworkException : Exception()
    }

    object FirebasePlayServicesUpdateCancelled : SSOErrorCode() {

        override fun toException(): SSOFirebasePlayServicesUpdateCancelledException = SSOFirebasePlayServicesUpdateCancelledException()

        class SSOFirebasePlayServicesUpdateCancelledException : Exception()
    }

    object FirebaseProviderError : SSOErrorCode() {

        override fun toException(): SSOFirebaseProviderErrorException = SSOFirebaseProviderErrorException()

        class SSOFirebaseProviderErrorException : Exception("Provider error")
    }

    object FirebaseDeveloperError : SSOErrorCode() {

        override fun toException(): SSOFirebaseDeveloperErrorException = SSOFirebaseDeveloperErrorException()

        class SSOFirebaseDeveloperErrorException : Exception("Developer error")
    }

    object FirebaseInvalidEmailLinkError : SSOErrorCode() {
        override fun toException(): SSOFirebaseInvalidEmailLinkErrorException = SSOFirebaseInvalidEmailLinkErrorException()

        class SSOFirebaseInvalidEmailLinkErrorException : Exception("You are are attempting to sign in with an invalid email link")
    }

    object FirebaseEmailMismatchError : SSOErrorCode() {
        override fun toException(): SSOFirebaseEmailMismatchErrorException = SSOFirebaseEmailMismatchErrorException()

        class SSOFirebaseEmailMismatchErrorException :
            Exception("You are are attempting to sign in a different email than previously provided")
    }

    object FirebaseAnonymousUpgradeMergeConflict : SSOErrorCode() {

        override fun toException(): SSOFirebaseAnonymousUpgradeMergeConflictException = SSOFirebaseAnonymousUpgradeMergeConflictException()

        class SSOFirebaseAnonymousUpgradeMergeConflictException : Exception("User account merge conflict")
    }

    object FirebaseEmailLinkDifferentAnonymousUserError : SSOErrorCode() {
        override fun toException(): SSOFirebaseEmailLinkDifferentAnonymousUserErrorException =
            SSOFirebaseEmailLinkDifferentAnonymousUserErrorException()

        class SSOFirebaseEmailLinkDifferentAnonymousUserErrorException :
            Exception("The session associated with this sign-in request has either expired or was cleared")
    }

    object FirebaseEmailLinkCrossDeviceLinkingError : SSOErrorCode() {
        override fun toException(): SSOFirebaseEmailLinkCrossDeviceLinkingErrorException =
            SSOFirebaseEmailLinkCrossDeviceLinkingErrorException()

        class SSOFirebaseEmailLinkCrossDeviceLinkingErrorException :
            Exception("You must determine if you want to continue linking or complete the sign in")
    }

    object FirebaseEmailLinkWrongDeviceError : SSOErrorCode() {
        override fun toException(): SSOFirebaseEmailLinkWrongDeviceErrorException = SSOFirebaseEmailLinkWrongDeviceErrorException()

        class SSOFirebaseEmailLinkWrongDeviceErrorException :
            Exception("You must open the email link on the same device.")
    }

    object FirebaseEmailLinkPromptForEmailError : SSOErrorCode() {
        override fun toException(): SSOFirebaseEmailLinkPromptForEmailErrorException = SSOFirebaseEmailLinkPromptForEmailErrorException()

        class SSOFirebaseEmailLinkPromptForEmailErrorException :
            Exception("Please enter your email to continue signing in")
    }

    /**
     * Holds Facebook's localizedMessage, which may be null.
     */
    class FacebookExceptionError(val message: String?) : SSOErrorCode() {

        /**
         * Null becomes "??" because the nested exception takes a non-null String.
         */
        override fun toException(): SSOFacebookExceptionErrorException = SSOFacebookExceptionErrorException(message ?: "??")

        class SSOFacebookExceptionErrorException(message: String) : Exception(message)
    }

    /**
     * Its exception carries no message, the same as FirebaseNoNetwork.
     */
    object BrowserMissing : SSOErrorCode() {
        override fun toException(): SSOBrowserMissingException = SSOBrowserMissingException()

        class SSOBrowserMissingException : Exception()
    }

    /**
     * Each override narrows the return type to its own nested exception, so a caller holding the
     * concrete case gets that specific type without a cast.
     */
    abstract fun toException(): Exception
}
