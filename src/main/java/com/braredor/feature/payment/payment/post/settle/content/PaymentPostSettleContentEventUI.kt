/*
 * Holds the two streams a settle content view exposes, button presses and refreshes, both carrying
 * event params.
 */
package com.braredor.feature.payment.payment.post.settle.content

import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import kotlinx.coroutines.flow.Flow

data class PaymentPostSettleContentEventUI(
    val buttonEventUI: Flow<PostPaymentIntentSybebexParams>,
    val refreshEventUI: Flow<PostPaymentIntentSybebexParams>,
)
