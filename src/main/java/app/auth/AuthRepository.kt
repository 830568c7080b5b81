/*
 * Declares an auth source that lists its linked result handlers, streams sign-in outcomes tagged
 * with their provider, and signs out.
 */
package app.auth

import app.activity.ActivityResultHandler
import kotlinx.coroutines.flow.Flow

interface AuthRepository {

    val linkedProviders: List<ActivityResultHandler>

    fun observeAuthState(): Flow<AuthResult2>

    sealed class AuthResult2 {

        abstract val ssoType: SsoType

        data class Success(val token: AuthToken, override val ssoType: SsoType) : AuthResult2()

        data class Cancel(override val ssoType: SsoType) : AuthResult2()

        // The error is private, so callers can read only the provider here.
        data class Error(private val error: Any?, override val ssoType: SsoType) : AuthResult2()
    }

    fun signOut()
}
