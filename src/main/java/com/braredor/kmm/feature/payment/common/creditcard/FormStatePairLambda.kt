/*
 * Suspend function object that pairs a UIStatus with a String, returning both unchanged in
 * argument order.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.UIStatus

class FormStatePairLambda() : suspend (UIStatus, String) -> Pair<UIStatus, String> {
    override suspend fun invoke(p1: UIStatus, p2: String): Pair<UIStatus, String> {
        return Pair(p1, p2)
    }

}
