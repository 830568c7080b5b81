package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface DiscountNavigator : IntentNavigator {
    fun openDiscountsOfOffer(activity: FragmentActivity, discountId: String?, requestCode: Int?)
    fun openDiscountsOfStore(activity: FragmentActivity, discountId: String?, requestCode: Int?)
    fun openDiscountsOfCategory(activity: FragmentActivity, discountId: String?, requestCode: Int?)
}
