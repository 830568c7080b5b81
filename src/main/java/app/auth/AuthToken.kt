package app.auth

sealed class AuthToken {

    data class Facebook(val facebook: String) : AuthToken()

    data class FirebaseSMS(val firebase: String) : AuthToken()

    /**
     * Carries both token strings; equality compares both.
     */
    data class FirebaseFacebook(val firebase: String, val facebook: String) : AuthToken()

}
