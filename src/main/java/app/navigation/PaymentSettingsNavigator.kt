/*
 * On attach, starts the bank account generation activity through the payment router with the fixed
 * value 880.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator

class PaymentSettingsNavigator(
    private val paymentRouter: PaymentNavigator
) : LifecycleListener {

    override fun onAttach(activity: FragmentActivity) {
        paymentRouter.startBankAccountGenerationActivity(activity, 880)
    }
}
