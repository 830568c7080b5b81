/*
 * Fills the four text hooks of SybebexPayPaMapper from Android string resources and passes the
 * currency formatter and brand flag on to the base class.
 */
package sybebex.payment.ui

import android.content.Context
import com.braredor.kmm.ui.PageLabelFormatter
import app.res3.ResourceIds

class AndroidPayPaMapper(
    private val appContext: Context,
    currencyFactory: PageLabelFormatter,
    brandNameEnabled: Boolean
) : SybebexPayPaMapper(
    currencyFactory = currencyFactory,
    brandNameEnabled = brandNameEnabled
) {

    override fun getPaymentText() = appContext.getString(ResourceIds.paymentText)

    /**
     * Null and 0 share the none string, 1 uses the singular string, and any other value, negative
     * included, uses the plural one; for example, 5 gives the many string with "5" as its
     * argument.
     */
    override fun formatCount(count: Int?) = when (count) {
        null, 0 -> appContext.getString(ResourceIds.daysToPayNone)
        1 -> appContext.getString(ResourceIds.daysToPayOne, "$count")
        else -> appContext.getString(ResourceIds.daysToPayMany, "$count")
    }

    override fun getSettleSuccessText() = appContext.getString(ResourceIds.settleSuccessText)

    override fun getSettleErrorText() = appContext.getString(ResourceIds.settleErrorText)
}
