/*
 * Each resume callback starts the bank account generation activity through the PaymentNavigator,
 * passing the fixed value 879.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator

class PaymentSetupNavigator(
    private val paymentRouter: PaymentNavigator,
) : ResumeListener {

    override fun onResume(activity: FragmentActivity) {
        paymentRouter.startBankAccountGenerationActivity(activity, 879)
    }
}
