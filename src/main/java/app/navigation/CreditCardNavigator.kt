package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator
import com.braredor.kmm.client.user.UserCreditCardManager

class CreditCardNavigator(
    private val paymentRouter: PaymentNavigator,
    private val userCreditCardManager: UserCreditCardManager,
) : ClickListener, PaymentCoordinator {

    /**
     * A click refreshes the credit card data and starts no screen.
     */
    override fun onClick(activity: FragmentActivity) {
        userCreditCardManager.refreshCreditCard()
    }

    /** The navigator keeps no screen: each road takes the activity it runs on. */
    override fun attach(activity: FragmentActivity) {}
}
