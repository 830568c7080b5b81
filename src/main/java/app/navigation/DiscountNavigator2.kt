/*
 * Resolves item click actions through the RoadSolver when a snackbar container exists. On
 * selection it opens the discounts of the selected category.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DiscountNavigator

class DiscountNavigator2(
    private val discountRouter: DiscountNavigator,
    private val roadSolver: RoadSolver,
) : ItemSelectListener {

    override fun onItemClick(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction) {
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }

    override fun onItemSelect(activity: FragmentActivity, selectedId: String?) {
        // selectedId may be null and is passed through as is, together with the fixed value 2534.
        discountRouter.openDiscountsOfCategory(activity, selectedId, 2534)
    }
}
