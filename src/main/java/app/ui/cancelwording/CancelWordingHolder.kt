/*
 * Supplies a CancelWordingProvider built from the given context as the mapper that provideMapper
 * returns.
 */
package app.ui.cancelwording

import android.content.Context
import app.payment.ui.PaymentPostSettleCardAddButtonMapper
import app.payment.ui.PaymentPostSettleCardAddButtonUIMapper

class CancelWordingHolder(context: Context) : PaymentPostSettleCardAddButtonUIMapper() {
    override fun provideMapper(): PaymentPostSettleCardAddButtonMapper {
        return wording
    }

    /**
     * Created once per holder, so every provideMapper call returns this same provider instance.
     */
    private val wording = CancelWordingProvider(context)

}
