package com.braredor.feature.payment.common.deduct

import app.model.Discount
import com.braredor.kmm.feature.payment.common.deduct.DeductionDetails
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the discount stream and the deduction details stream the deduct state is built from
 * (as properties, so that the settle page's Kotlin input can give them).
 */
interface DeductStateSource {
    val errors: Flow<Discount>

    val state: Flow<DeductionDetails>
}
