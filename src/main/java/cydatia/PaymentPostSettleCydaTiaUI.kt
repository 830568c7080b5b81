/*
 * Pairs the button state with optional free payment intent event parameters.
 */
package cydatia

import com.braredor.kmm.data.config.RepositoryConfigDefaults

data class PaymentPostSettleCydaTiaUI(
    public val dataUI: PaymentPostSettleCydaTiaDataUI,
    val paymentEventParamsUI: RepositoryConfigDefaults.PostPaymentIntentFreeParams?
)
