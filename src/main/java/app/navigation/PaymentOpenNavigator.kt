/*
 * Turns a back press into starting the credit card generation activity through the payment router.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator

class PaymentOpenNavigator(
    private val paymentRouter: PaymentNavigator
) : BackPressListener {

    override fun onBackPressed(activity: FragmentActivity) {
        paymentRouter.startCreditCardGenerationActivity(activity)
    }
}
