/*
 * Builds one content mapper from the given context when the provider is created, and returns that
 * same instance from every getSource call.
 */
package com.braredor.feature.payment.payment.post.settle.content

import android.content.Context
import app.payment.settle2.PaymentPostSettleContentMapper
import app.payment.settle2.SourceResultFactory

class PostSettleContentProvider(context: Context) : SourceResultFactory() {
    private val contentMapper: PaymentPostSettleContentMapper = PostSettleContentMapper(context)
    override fun getSource(): PaymentPostSettleContentMapper {
        return contentMapper
    }
}
