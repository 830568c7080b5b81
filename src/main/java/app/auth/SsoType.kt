package app.auth

/**
 * Data objects: one instance per provider, compared by identity, printed by name.
 */
sealed class SsoType {

    data object Facebook : SsoType()

    data object FirebaseFacebook : SsoType()

    data object AppleSignIn : SsoType()

    data object FirebaseSMS : SsoType()

    // The names the sign-in managers and screens use for the same providers.
    typealias FacebookType = Facebook
    typealias FirebaseFacebookType = FirebaseFacebook
    typealias AppleSignInType = AppleSignIn
    typealias FirebaseSmsType = FirebaseSMS
    typealias FirebaseSms = FirebaseSMS
    typealias SecondaryType = FirebaseFacebook
}
