/*
 * Implements DiscountNavigator without telling offer, store and category discounts apart, since
 * all three overrides make the same ThemeUtils.openMarketPageOrWarn(activity, null) call.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.DiscountNavigator

class ActivityStringStub : DiscountNavigator {
    /**
     * A null discountId or index is accepted, as neither is read in this method or the two below.
     */
    override fun openDiscountsOfOffer(
        activity: FragmentActivity,
        discountId: String?,
        index: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openDiscountsOfStore(
        activity: FragmentActivity,
        discountId: String?,
        index: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openDiscountsOfCategory(
        activity: FragmentActivity,
        discountId: String?,
        index: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
