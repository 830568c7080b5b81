package coordinator

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction

/**
 * Navigation of the subscription settle page: the current card's modify road, the subscription
 * conditions, and the deduct (discount) information.
 */
interface SubscriptionPostCoordinator {
    fun handleCurrentCardAction(activity: FragmentActivity, rootLayout: ViewGroup, action: DialogAction)

    fun showConditions(activity: FragmentActivity, rootLayout: ViewGroup)

    fun showDeductInfo(activity: FragmentActivity, info: String?)
}
