/*
 * Turns single sign-on callbacks into AuthResult2 events on one shared flow. Each callback
 * launches the emit in the given scope and then calls signOut at once, so providers may log out
 * before observers see the result.
 */
package com.braredor.kmm.client

import app.auth.AuthRepository
import app.auth.AuthRepository.AuthResult2
import app.auth.AuthToken
import app.auth.SsoType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class SsoSessionManager(private val scope: CoroutineScope) : AuthRepository {

    /**
     * With no replay, a collector that subscribes after an event has been emitted never receives
     * that event.
     */
    private val events: MutableSharedFlow<AuthResult2> = MutableSharedFlow()

    override fun signOut() {
        linkedProviders.forEach { it.logOut() }
    }

    override fun observeAuthState(): MutableSharedFlow<AuthResult2> {
        return events
    }

    open fun emitSsoError(error: Any, ssoType: SsoType) {
        scope.launch {
            events.emit(AuthResult2.Error(error, ssoType))
        }
        signOut()
    }

    open fun onLoaded(ssoType: SsoType) {
        scope.launch {
            events.emit(AuthResult2.Cancel(ssoType))
        }
        signOut()
    }

    open fun onResponse(token: AuthToken, ssoType: SsoType) {
        scope.launch {
            events.emit(AuthResult2.Success(token, ssoType))
        }
        signOut()
    }
}
