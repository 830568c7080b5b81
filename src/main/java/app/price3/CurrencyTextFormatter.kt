/*
 * Builds price wording by formatting the amount for the currency and locale. The formatted amount
 * is then inserted into a localized template chosen by kind.
 */
package app.price3

import android.content.Context
import app.locale.Locale2
import app.price2.PriceFormatter
import com.braredor.util.formatCurrency
import common.StringIds

class CurrencyTextFormatter(private val context: Context) : PriceFormatter() {
    override fun buildWording(
        value: Int?, currency: String, locale: Locale2, kind: String?
    ): Wording {
        val formattedPrice = formatCurrency(value, currency, locale, true)
        // Only the kinds "total" and "per_hour" produce text. A blank formatted amount or any
        // other kind, including null, gives an empty wording.
        val text = when {
            formattedPrice.isNotBlank() -> when (kind) {
                "total" -> context.getString(StringIds.priceTotal, formattedPrice)
                "per_hour" -> context.getString(StringIds.pricePerHour, formattedPrice)
                else -> ""
            }
            else -> ""
        }
        return Wording(text)
    }
}
