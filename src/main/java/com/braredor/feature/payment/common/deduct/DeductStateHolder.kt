package com.braredor.feature.payment.common.deduct

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The deduct line's clicks, each as the underline text (the discount code) of the model shown
 * then; clicks before any render carry none.
 */
class DeductStateHolder(val flow: Flow<String?>) {
    val discountCodes: Flow<String> get() = flow.filterNotNull()

    /** The text of each click on the deduct info, as the settle page reads it. */
    val infoClickFlow: Flow<String?> get() = flow
}
