/*
 * True only for the SUCCESS status; null or any other status gives false.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource

object SuccessStatusPredicate {
    fun isSuccess(status: DataResource.Status?): Boolean = status == DataResource.Status.SUCCESS
}
