/*
 * Reacts to an activity result by showing the subscription success dialog. It does so only when
 * the result belongs to a pending subscription request and succeeded.
 */
package app.navigation

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.navigation2.ChatNavigator
import com.braredor.manager.StripePaymentManager
import com.braredor.ui.subscription.SubscriptionStatusCodes
import com.braredor.ui.util.getSubscriptionId

class SubscriptionResultNavigator2(
    private val subscriptionRouter: ChatNavigator,
    private val stripeClient: StripePaymentManager
) : SubscriptionResultActions {

    override fun handleActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Both checks must pass: SubscriptionStatusCodes must count the request code as pending,
        // and the result must be RESULT_OK. A cancelled result stops here.
        requestCode.takeIf { SubscriptionStatusCodes.isPendingStatus(it) }
            ?.takeIf { resultCode == RESULT_OK }
            ?.also {
                // The id is extracted the same way as in AppNavigator.openSubscription, so an id
                // of 0 or any missing piece shows nothing.
                data
                    ?.getBundleExtra("bundle")
                    ?.getSubscriptionId()
                    ?.takeIf { it != 0 }
                    ?.also { subscriptionId ->
                        subscriptionRouter.showSubscriptionSuccessDialog(activity, subscriptionId)
                    }
            }
    }
}
