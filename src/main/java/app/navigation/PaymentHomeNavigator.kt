/*
 * Each reload callback starts the credit card generation activity through the PaymentNavigator,
 * with no condition checked.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator

class PaymentHomeNavigator(
    private val paymentRouter: PaymentNavigator,
) : ReloadListener {

    override fun onReload(activity: FragmentActivity) {
        paymentRouter.startCreditCardGenerationActivity(activity)
    }
}
