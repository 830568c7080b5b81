package paymentdialog

import app.model.CreditCard
import app.model.PaymentIntent
import app.model.User
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow

/**
 * What the subscription payment step reads: the intent to settle, the card to settle it with, the
 * status of the address post that must succeed first, and the current user.
 */
interface Inputs {
    val paymentIntent: Flow<PaymentIntent?>
    val creditCard: Flow<CreditCard?>
    val addressesStatus: Flow<UIStatus?>
    val userFlow: Flow<User?>
}
