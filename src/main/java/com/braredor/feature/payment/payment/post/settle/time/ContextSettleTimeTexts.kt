/*
 * Supplies the settle-time sheet texts by reading three string resources from an Android Context.
 * The wording getter builds a new Wording on every read, so each access looks the strings up
 * again.
 */
package com.braredor.feature.payment.payment.post.settle.time

import android.content.Context
import app.payment.posttime.PaymentPostSettleTimeMapper
import strings.StringIds

internal class ContextSettleTimeTexts(private val context: Context) :
    PaymentPostSettleTimeMapper() {

    override val wording: PaymentPostSettleTimeMapper.Wording
        get() = PaymentPostSettleTimeMapper.Wording(
            startTimeTitleText = context.getString(StringIds.settleTimeStartSubtitle),
            endTimeTitleText = context.getString(StringIds.settleTimeEndSubtitle),
            timeLoadingText = context.getString(StringIds.settleTimeSheetSubtitle)
        )
}
