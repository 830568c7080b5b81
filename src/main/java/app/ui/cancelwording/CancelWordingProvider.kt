/*
 * Builds the card-add button wording from the card_add_button string resource of the held context.
 */
package app.ui.cancelwording

import android.content.Context
import app.payment.ui.PaymentPostSettleCardAddButtonMapper
import app.res2.StringIds

class CancelWordingProvider(private val context: Context) : PaymentPostSettleCardAddButtonMapper(){
    /**
     * The string is read on every call, so each call yields a new Wording.
     */
    override fun provideWording(): Wording {
        return Wording(context.getString(StringIds.card_add_button))
    }

}
