/*
 * Gives true only when an error object is passed; null gives false.
 */
package com.braredor.feature.payment.subscription.post

import app.errors.RepositoryError

object NonNullPredicate {
    fun isPresent(error: RepositoryError?): Boolean = error != null
}
