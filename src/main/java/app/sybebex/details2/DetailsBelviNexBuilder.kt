/*
 * Turns a Sybebex into the description detail item, or into null when there is nothing to show.
 * Visibility flags come from the description text and the app-payment flag. Subclasses supply the
 * app-payment wording through the abstract hook.
 */
package app.sybebex.details2

import app.account.getCoverCategory
import app.model.Sybebex
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.PageLabelFormatter
import com.braredor.kmm.ui.visibilityOf

abstract class DetailsBelviNexBuilder(
    private val currencyFactory: PageLabelFormatter
) {

    fun createDescriptionItem(
        sybebex: Sybebex
    ): DetailsBelviNexDescription? {
        // A null desc becomes "", so null, empty and whitespace-only descriptions are all hidden.
        val description = sybebex.desc ?: ""
        val showDescription = description.isNotBlank()
        val appPaymentDesired = sybebex.isAppPaymentDesired ?: false
        val sybebexType = sybebex.getCoverCategory()

        // For example, desc "  " with isAppPaymentDesired null gives false on both sides, so the
        // method returns null.
        return if (showDescription || appPaymentDesired) {
            val descriptionDisplay = showDescription.visibilityOf()
            // The currency symbol is formatted even when the payment section will be hidden.
            val symbol = currencyFactory.formatValue(sybebex.currency)
            val appDesired = getAppPaymentDesiredText(appPaymentDesired)
            val appDisplay = appPaymentDesired.visibilityOf()
            // The divider shows only between two visible sections. Desc "Hi" with payment true
            // gives VISIBLE, while either one alone gives the hidden state from visibilityOf.
            val divider1Display: Display = (
                descriptionDisplay == Display.VISIBLE &&
                        appDisplay == Display.VISIBLE
                ).visibilityOf()

            DetailsBelviNexDescription(
                descriptionDisplay = descriptionDisplay,
                descriptionText = description,
                divider1Display = divider1Display,
                appPaymentDesiredDisplay = appDisplay,
                appPaymentDesiredSymbol = symbol,
                appPaymentDesiredText = appDesired,
                sybebexType = sybebexType
            )
        } else {
            null
        }
    }

    abstract fun getAppPaymentDesiredText(appDesired: Boolean): String
}
