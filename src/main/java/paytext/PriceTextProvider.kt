/*
 * Produces the pay button label for PaymentPostSettleButtonDataFactory. With no amount it is plain
 * pay_text; otherwise it is pay_text_amount filled with the amount formatted for the currency and
 * locale.
 */
package paytext

import android.content.Context
import appres.R
import com.braredor.util.formatCurrency
import app.locale.Locale2
import app.payment.postsettle.PaymentPostSettleButtonDataFactory

class PriceTextProvider(
    private val context: Context
) : PaymentPostSettleButtonDataFactory() {

    override fun createWording(
        totalAmount: Int?,
        currency: String,
        locale: Locale2
    ): PayWording {
        // Formatting runs even when totalAmount is null, but its result is used only in the
        // non-null branch.
        val formattedString = formatCurrency(
            priceCents = totalAmount,
            currencyCode = currency,
            locale = locale
        )
        return PayWording(
            payText = if (totalAmount == null) {
                context.getString(R.string.pay_text)
            } else {
                context.getString(R.string.pay_text_amount, formattedString)
            }
        )
    }
}
