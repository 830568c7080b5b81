package com.braredor.manager

import app.auth.AuthHandler

/** The social sign-in sessions (the linked providers of the auth repository). */
class SocialNetworkManager(private val providers: List<AuthHandler>) {
    /** Signs out of every linked provider. */
    fun clearSession() = providers.forEach { it.logOut() }
}
