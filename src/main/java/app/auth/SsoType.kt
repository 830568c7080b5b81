package app.auth

/**
 * Data objects: one instance per provider, compared by identity, printed by name.
 */
sealed class SsoType {

    data object Facebook : SsoType()

    data object FirebaseFacebook : SsoType()

    data object AppleSignIn : SsoType()

    data object FirebaseSMS : SsoType()
}
