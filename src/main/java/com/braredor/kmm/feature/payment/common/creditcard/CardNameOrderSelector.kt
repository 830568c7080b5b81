package com.braredor.kmm.feature.payment.common.creditcard

import model.InfoRequest

/**
 * Combines a flag with the current [InfoRequest], keeping only the request.
 */
internal class CardNameOrderSelector {

    /**
     * Returns the request as given, null included.
     */
    suspend fun select(stable: Boolean, value: InfoRequest?) = value
}
