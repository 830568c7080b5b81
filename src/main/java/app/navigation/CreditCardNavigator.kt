package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator
import com.braredor.kmm.client.user.UserCreditCardManager

class CreditCardNavigator(
    private val paymentRouter: PaymentNavigator,
    private val userCreditCardManager: UserCreditCardManager,
) : ClickListener {

    /**
     * A click refreshes the credit card data and starts no screen.
     */
    override fun onClick(activity: FragmentActivity) {
        userCreditCardManager.refreshCreditCard()
    }
}
