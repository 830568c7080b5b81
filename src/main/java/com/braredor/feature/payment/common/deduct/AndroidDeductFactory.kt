/*
 * Builds the deduction wording and its link text from Android string resources. A non-null type
 * gets savings text naming the amount and/or percent off, while a null type gets default text. The
 * returned Wording holds the full sentence and the link that sits inside it.
 */
package com.braredor.feature.payment.common.deduct

import android.content.Context
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductFactory
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductFactory.Wording
import com.braredor.util.formatCurrency
import app.locale.Locale2
import strings.StringIds

class AndroidDeductFactory(private val context: Context) : CommonDeductFactory() {

    override fun buildWording(type: String?, currency: String, locale: Locale2, amountOff: Int?, percentOff: Double?): Wording {
        return if (type != null) {
            val amount = formatCurrency(amountOff ?: 0, currency, locale, true).let { it.ifEmpty { null } }
            // A null or 0.0 percent adds nothing, while 12.5 becomes "12.5%", so the joined saving
            // is "<amount> & 12.5%", one part alone, or an empty string if both drop out.
            val percent = (percentOff ?: 0.0).let { if (it != 0.0) "$it%" else null }
            val saveWording = listOfNotNull(amount, percent).joinToString(" & ")
            val link = context.getString(StringIds.deductLink)
            Wording(context.getString(StringIds.deductSavingText, saveWording, link), link)
        } else {
            val link = context.getString(StringIds.deductDefaultLink)
            Wording(context.getString(StringIds.deductDefaultText, link), link)
        }
    }
}
