package app.payment.creditcard

import app.payment.PaymentPostSettleProxyState
import kotlinx.coroutines.flow.Flow

/** The settle page values the post-settle combiners read; SettleViewModel.SettleInput provides them. */
interface CombinerInput {
    val state: Flow<PaymentPostSettleProxyState>
    val currency: Flow<String?>
    val babysitterCurrentPictureId: Flow<String?>
    val babysitterLastName: Flow<String?>
    val sybebexCategoryId: Flow<Long?>
    val sybebexCurrency: Flow<String?>
    val sybebexEndTime: Flow<String?>
    val sybebexId: Flow<Long?>
    val sybebexPriceUnit: Flow<Int?>
}
