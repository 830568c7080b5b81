package paymentdialog

import kotlinx.coroutines.flow.Flow
import payment.PaymentClient

/**
 * What the subscription payment step gives: each payment to confirm, and the user's id once the
 * intent succeeded.
 */
interface PaymentState {
    val paymentStateFlow: Flow<PaymentClient.PayData>
    val userIdNull: Flow<Int>
}
