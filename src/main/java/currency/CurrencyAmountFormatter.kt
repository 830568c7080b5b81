/*
 * Builds the payment button wording. A known amount is formatted with formatCurrency for the given
 * currency and locale and is placed into the amountFormat string. A null amount gives the noAmount
 * string instead.
 */
package currency

import android.content.Context
import app.locale.Locale2
import com.braredor.util.formatCurrency
import res.strings.StringIds
import payment.ui.PaymentPostSettleCardPaymentButtonDataFactory

class CurrencyAmountFormatter(private val context: Context) : PaymentPostSettleCardPaymentButtonDataFactory() {

    override fun createWording(amount: Int?, currency: String, locale: Locale2): PaymentPostSettleCardPaymentButtonDataFactory.Wording {
        return PaymentPostSettleCardPaymentButtonDataFactory.Wording(
            amount?.run {
                context.getString(
                    StringIds.amountFormat,
                    formatCurrency(this, currency, locale, true)
                )
            } ?: context.getString(StringIds.noAmount)
        )
    }

}
