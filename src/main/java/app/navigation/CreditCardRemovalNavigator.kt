/*
 * Handles a credit card removal request by asking the UserCreditCardManager to refresh the credit
 * card, without starting any screen.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator
import com.braredor.kmm.client.user.UserCreditCardManager

class CreditCardRemovalNavigator(
    private val paymentRouter: PaymentNavigator,
    private val userCreditCardManager: UserCreditCardManager,
) : CreditCardRemovalListener {

    override fun removeCreditCard(activity: FragmentActivity) {
        userCreditCardManager.refreshCreditCard()
    }
}
