/*
 * Provides the Stripe payment manager, the payment client and the bank account validator. Each
 * provider builds a new object from its arguments on every call, except the client, which is the
 * manager passed in.
 */
package stripe

import android.content.Context
import app.payment.repository.PaymentIntentRepository2
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.manager.BankAccountValidator
import com.braredor.manager.StripePaymentManager
import payment.PaymentClient

@kotlin.Suppress("unused")
class StripeModule {

    fun provideStripeClient(
        context: Context,
        remoteConfig: RemoteConfigClient,
        paymentIntentRepository: PaymentIntentRepository2
    ): StripePaymentManager {
        return StripePaymentManager(
            context,
            remoteConfig,
            paymentIntentRepository
        )
    }

    /**
     * The manager is returned as a PaymentClient without wrapping, so both types refer to one
     * object.
     */
    fun provideStripeApi(stripeClient: StripePaymentManager): PaymentClient {
        return stripeClient
    }
    fun provideManager(context: Context): BankAccountValidator {
        return BankAccountValidator(context)
    }
}
