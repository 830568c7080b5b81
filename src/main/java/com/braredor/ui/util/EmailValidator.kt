package com.braredor.ui.util

import android.util.Patterns

/**
 * Tells whether a text is an e-mail address, by the platform's address pattern.
 */
object EmailValidator {
    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
