/*
 * An Android ViewModel that only fills in the error messages and snack factory that
 * SnackSettlement declares; it adds no behaviour of its own.
 */
package app.settle.snack

import androidx.lifecycle.ViewModel
import app.errors.ApiErrorMessages
import com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SettleSnackFactory
import com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SnackSettlement

class SettleSnackViewModel(
    override val formatter: ApiErrorMessages,
    override val input: SettleSnackFactory
) : ViewModel(), SnackSettlement
