/*
 * Builds the post-settle fee wording by formatting the amount as currency for the given locale and
 * inserting that text into a string resource.
 */
package app.price

import android.content.Context
import app.locale.Locale2
import com.braredor.util.formatCurrency
import resources.StringIds
import payment.fee.PostSettleFeeFactory

class AmountFormatter(private val context: Context) : PostSettleFeeFactory() {

    override fun createWording(integer: Int?, currency: String, locale: Locale2): PostSettleFeeFactory.Wording {
        // A null amount is passed on unchanged, so how a missing amount reads is up to
        // formatCurrency.
        val formated = formatCurrency(integer, currency, locale, true)
        return PostSettleFeeFactory.Wording(context.getString(StringIds.postSettleFee, formated))
    }
}
