package app.auth

sealed class AuthToken {

    data class Facebook(val facebook: String) : AuthToken()

    data class FirebaseSMS(val firebase: String) : AuthToken()

    /**
     * Carries both token strings; equality compares both.
     */
    data class FirebaseFacebook(val firebase: String, val facebook: String) : AuthToken()

    // The names the sign-in managers and screens use for the same tokens.
    typealias FacebookToken = Facebook
    typealias FirebaseFacebookToken = FirebaseFacebook
    typealias FirebaseSmsToken = FirebaseSMS
    typealias Sms = FirebaseSMS
}
