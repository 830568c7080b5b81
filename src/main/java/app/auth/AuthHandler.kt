package app.auth

/**
 * A sign-in provider that the SSO session unlinks on sign-out.
 */
interface AuthHandler {
    fun logOut()
}
