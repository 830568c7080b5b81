/*
 * Builds payment button wording from an optional amount, using Android string resources.
 */
package app.price.text

import android.content.Context
import app.locale.Locale2
import appres.StringIds
import com.braredor.util.formatCurrency
import cydatia.PaymentPostSettleCydaTiaMapper

class ContextPriceFormatter(
    private val context: Context
) : PaymentPostSettleCydaTiaMapper() {

    override fun createWording(
        amount: Int?,
        currency: String,
        locale: Locale2
    ): Wording {
        // A null amount uses the text without a price. Otherwise the amount is formatted as cents
        // in the given currency and locale with decimals shown, then inserted into the with-amount
        // string.
        val formatted = when (amount) {
            null -> {
                context.getString(
                    StringIds.paymentButtonWithoutAmount
                )
            }
            else -> {
                val text = formatCurrency(
                    priceCents = amount,
                    currencyCode = currency,
                    locale = locale,
                    displayDecimals = true
                )
                context.getString(
                    StringIds.paymentButtonWithAmount,
                    text
                )
            }
        }
        return Wording(formatted)
    }
}
