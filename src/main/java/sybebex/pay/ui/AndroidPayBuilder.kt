/*
 * Supplies the Android string resources that SybebexPayBuilder needs for the payment, not-settled
 * and payout-date texts, and passes the formatters and placeholder flag to the base builder.
 */
package sybebex.pay.ui

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.PageLabelFormatter

class AndroidPayBuilder(
   private val appContext: Context,
   currencyFactory: PageLabelFormatter,
   dateFactory: DateFormatter,
   showPlaceholder: Boolean,
) :SybebexPayBuilder(currencyFactory,dateFactory,showPlaceholder){

    override val notSettleText: String
        get() = appContext.getString(ResourceIds.payNotSettleText)

    /**
     * A known date is inserted into the dated payout template, while a null date selects the
     * unknown-payout text instead.
     */
    override fun formatPayoutEta(payoutEta:String?):String{
        return payoutEta?.let {
            this.appContext.getString(ResourceIds.payPayoutEtaDate, *arrayOf(payoutEta))
        }?:appContext.getString(ResourceIds.payPayoutEtaUnknown)
    }

    override val paymentText: String
        get()=appContext.getString(ResourceIds.payPaymentText)
}
