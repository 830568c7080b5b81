/*
 * Predicate that is true for any non-null RepositoryError and false for null.
 */
package com.braredor.feature.payment.payment.post.settle

import app.errors.RepositoryError

private object NonNullRefundFilter : (RepositoryError?) -> Boolean {
    override fun invoke(p1: RepositoryError?): Boolean {
        return p1 != null
    }
}
