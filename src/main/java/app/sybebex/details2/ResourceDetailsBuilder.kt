/*
 * Supplies the app-payment wording from an Android string resource, returning the same string
 * whether the flag is true or false.
 */
package app.sybebex.details2

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.PageLabelFormatter

class ResourceDetailsBuilder(
    private val appContext: Context,
    currencyFactory: PageLabelFormatter
): DetailsBelviNexBuilder(currencyFactory) {
    override fun getAppPaymentDesiredText(appDesired: Boolean): String = appContext.getString(ResourceIds.appPaymentDesiredText)
}
