/*
 * Exposes a single ContextSettleTimeTexts instance, built from the given Context, as the wording
 * source that TimeFactory asks for.
 */
package com.braredor.feature.payment.payment.post.settle.time

import android.content.Context
import app.payment.posttime.PaymentPostSettleTimeMapper
import app.payment.posttime.TimeFactory

class ContextSettleTimeTextsProvider(context: Context) : TimeFactory() {
    /**
     * Created once, so every getWording call returns the same instance.
     */
    private val texts: PaymentPostSettleTimeMapper = ContextSettleTimeTexts(context)
    override fun getWording(): PaymentPostSettleTimeMapper = texts
}
