/*
 * Opens the discount list screen for an offer, a store or a category. The three methods differ
 * only in the DiscountRoad subtype wrapped around the same nullable id, which is the only thing
 * that tells the three requests apart. Each method starts the screen for a result only when a
 * request code is given.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import com.braredor.ui.discount.DiscountListActivity
import app.navigation2.DiscountNavigator
import app.dialog7.DialogAction

internal class DiscountRouter : DiscountNavigator {

    override fun openDiscountsOfOffer(activity: FragmentActivity, discountId: String?, requestCode: Int?) {
        // A null discountId is wrapped as is, with no check made here.
        val intent = DiscountListActivity.createIntent(activity, DialogAction.DiscountRoad.DiscountOfferRoad(discountId))
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    override fun openDiscountsOfStore(activity: FragmentActivity, discountId: String?, requestCode: Int?) {
        val intent = DiscountListActivity.createIntent(activity, DialogAction.DiscountRoad.DiscountStoreRoad(discountId))
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    override fun openDiscountsOfCategory(activity: FragmentActivity, discountId: String?, requestCode: Int?) {
        val intent = DiscountListActivity.createIntent(activity, DialogAction.DiscountRoad.DiscountCategoryRoad(discountId))
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }
}
