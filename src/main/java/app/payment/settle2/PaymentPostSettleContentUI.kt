/*
 * Pairs the post-settle screen data with optional event parameters from the repository config.
 */
package app.payment.settle2

import com.braredor.kmm.data.config.RepositoryConfigDefaults

data class PaymentPostSettleContentUI(
        val dataUI: PaymentPostSettleContentDataUI,
        val eventParamsUI: RepositoryConfigDefaults.PostPaymentIntentSybebexParams?,
)
