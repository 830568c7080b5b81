/*
 * Supplies the discount error wording from Android string resources so DiscountWordingProvider can
 * build its error state.
 */
package discount

import android.content.Context
import app.res3.ResourceIds

class ContextWordingProvider(private val appContext: Context) : DiscountWordingProvider() {

    /**
     * The strings are read again on every call, and nothing is cached.
     */
    override fun wording() = DiscountWordingProvider.Wording(
        errorTitleText = appContext.getString(ResourceIds.discountErrorTitle),
        errorSubtitleText = appContext.getString(ResourceIds.discountErrorSubtitle),
        errorButtonText = appContext.getString(ResourceIds.discountErrorButton),
    )
}
