/*
 * Adapts the provider's formatter to combine's argument order; the first argument, filled from the
 * enabled flow, is passed to createDeductData as isConsumptionPermanent.
 */
package com.braredor.kmm.feature.payment.common.deduct

import app.locale.Locale2
import app.model.Discount

internal class DeductCombineLambda(private val provider: DeductProvider) {

        suspend fun combineDeductInputs(
            consumptionPermanentParam: Boolean, emittedDiscountParam: Discount?, currentLocale: Locale2
        ): CommonDeductDataUI? {
            return provider.getFormatter().createDeductData(emittedDiscountParam, currentLocale, consumptionPermanentParam)
        }
    }
