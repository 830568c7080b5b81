/*
 * Suspending function that bundles three nullable UIStatus values into a Triple, keeping argument
 * order p1, p2, p3.
 */
package com.braredor.feature.payment.payment.post.settle

import com.braredor.kmm.ui.UIStatus

private class TripleCombiner : suspend (UIStatus?, UIStatus?, UIStatus?) -> Triple<UIStatus?, UIStatus?, UIStatus?> {
    override suspend fun invoke(
        p1: UIStatus?,
        p2: UIStatus?,
        p3: UIStatus?
    ): Triple<UIStatus?, UIStatus?, UIStatus?> {
        return Triple(p1, p2, p3)
    }
}
