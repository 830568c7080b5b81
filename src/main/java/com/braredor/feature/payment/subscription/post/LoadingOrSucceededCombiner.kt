package com.braredor.feature.payment.subscription.post

import app.model.PaymentIntent
import com.braredor.kmm.ui.UIStatus

/**
 * The status must equal "succeeded" exactly. A null payment or any other status leaves the result
 * to the three loading checks.
 */
internal class LoadingOrSucceededCombiner {

    // True while any of the three requests is loading or once the payment has succeeded.
    suspend operator fun invoke(
        primary: UIStatus,
        secondary: UIStatus,
        tertiary: UIStatus,
        payment: PaymentIntent?
    ): Boolean =
        primary == UIStatus.LOADING ||
                secondary == UIStatus.LOADING ||
                tertiary == UIStatus.LOADING ||
                payment?.status == "succeeded"
}
