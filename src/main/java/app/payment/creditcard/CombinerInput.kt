package app.payment.creditcard

import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.GateKeeped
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

    // The card form as the credit-card combiners read it.
    /** The card form's fields and request status. */
    val formData: Flow<CreditCardFormData>

    /** Taps on the card form's modify/confirm action. */
    val flags: Flow<Unit>

    /** Whether the card form is being sent. */
    val submitting: Flow<Boolean>

    /** The card form's text fields: holder name, number, expiry month, expiry year, cvc. */
    val gate: Flow<GateKeeped<String>>
    val resultFlag: Flow<GateKeeped<String>>
    val validity: Flow<GateKeeped<String>>
    val expiry: Flow<GateKeeped<String>>
    val cvc: Flow<GateKeeped<String>>

    /** The card form's save params, each time the card is confirmed. */
    val cardConfigs: Flow<CardConfig.ConfigValue>

    val number: Flow<CreditCardFormData> get() = formData
    val modifyConfirm: Flow<Unit> get() = flags
}
