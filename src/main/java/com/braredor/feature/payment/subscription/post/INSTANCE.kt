/*
 * Returns true when either of the two statuses is LOADING.
 */
package com.braredor.feature.payment.subscription.post

import com.braredor.kmm.ui.UIStatus

object INSTANCE {
    operator fun invoke(a: UIStatus, b: UIStatus): Boolean {
        return a == UIStatus.LOADING || b == UIStatus.LOADING
    }
}
