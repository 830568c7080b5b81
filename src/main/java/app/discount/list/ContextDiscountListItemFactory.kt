/*
 * Supplies DiscountListItemFactory's text pieces from Android string resources through the
 * Context. Each format method passes the code and the discount text as the two arguments of its
 * own resource, and the applied and no-discount texts are plain strings.
 */
package app.discount.list

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.PageLabelFormatter

class ContextDiscountListItemFactory(
    private val appContext: Context,
    currencyFactory: PageLabelFormatter
) : DiscountListItemFactory(currencyFactory) {
    
    /**
     * The base factory uses this for actionable rows; the next three cover non-actionable, unused
     * and used rows.
     */
    override fun formatDiscountText(code: String, discountText: String): String =
        appContext.getString(ResourceIds.discountTextFormat, code, discountText)
    
    override fun formatCodeDiscount(code: String, discountText: String): String =
        appContext.getString(ResourceIds.discountCodeFormat, code, discountText)
    
    override fun formatCodeDiscountAlt(code: String, discountText: String): String =
        appContext.getString(ResourceIds.discountCodeAltFormat, code, discountText)
    
    override fun formatCodeDiscountPrefix(code: String, discountText: String): String =
        appContext.getString(ResourceIds.discountCodePrefixFormat, code, discountText)
    
    override fun getAppliedText(): String = appContext.getString(ResourceIds.discountAppliedText)
    
    override fun getNoDiscountText(): String = appContext.getString(ResourceIds.discountNoDiscountText)
}
