/*
 * Predicate that is true only when a DataResource status equals SUCCESS and false for every other
 * status.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource

private object SuccessStatusFilter : (DataResource.Status) -> Boolean {
    override fun invoke(status: DataResource.Status): Boolean {
        return status == DataResource.Status.SUCCESS
    }
}
