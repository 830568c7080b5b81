package com.braredor.feature.payment.payment.post.settle

import app.errors.ErrorType
import app.fetch.DataResource
import app.locale.Locale2
import app.model.CreditCard
import app.model.Discount
import app.model.PaymentIntent
import app.model.Sybebex
import app.model.User
import app.payment.PaymentPostSettleProxyState
import app.payment.PaymentPostSettleProxyStateStatus
import app.payment.PaymentStatusMapper
import app.payment.repository.PaymentIntentRepository2
import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.client.remote.RemoteCounter
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.ui.UIStatus
import com.braredor.manager.StripePaymentManager
import creditcard.repository.CreditCardRepository
import app.fetch.DataResource.Companion.toUiStatusEnum
import kotlinx.coroutines.flow.Flow

/** The settle page state: what PaymentStatusMapper builds. */
typealias PaymentSettleState = PaymentPostSettleProxyState

/** The settle page UI SettleViewModel builds, and the snack state of its card actions. */
typealias PaymentPostSettleUIData = PaymentPostSettleUI
typealias PaymentPostSettleState = app.payment.snack.PostSettleSnackData

// The settle view model's names for the repository results, in the order of the proxy status:
// card post/put, intent get, intent post, intent put, free intent post, payment.
fun PaymentIntentRepository2.observeIntent(): Flow<DataResource> = intentFlow
fun PaymentIntentRepository2.observeRefund(): Flow<DataResource> = sybebexFlow
fun PaymentIntentRepository2.observeWire(): Flow<DataResource> = putSybebexFlow
fun PaymentIntentRepository2.observePayout(): Flow<DataResource> = freeFlow
fun SybebexRepository.observeBooking(): Flow<DataResource> = fetchFlow
fun SybebexRepository.observeSettlement(): Flow<DataResource> = putFlow
fun CreditCardRepository.observeMethods(): Flow<DataResource> = cardFlow
fun CreditCardRepository.observeCustomer(): Flow<DataResource> = createFlow
fun CreditCardRepository.observeCards(): Flow<DataResource> = updateFlow
fun CreditCardRepository.observePayments(): Flow<DataResource> = deleteFlow

/** The status of the last card payment Stripe confirmed (null while none is pending). */
fun StripePaymentManager.cardState() = errorState

fun UserCreditCardManager.savedCard(): CreditCard? = creditCard

fun UIStatus.Companion.from(status: DataResource.Status?): UIStatus? = status?.toUiStatusEnum()

fun PaymentStatusMapper.mapStatus(
    customer: UIStatus?, intent: UIStatus?, refund: UIStatus?, wire: UIStatus?, payout: UIStatus?, card: UIStatus?,
) = PaymentPostSettleProxyStateStatus(customer, intent, refund, wire, payout, card)

fun PaymentStatusMapper.mapState(
    sybebex: Sybebex?, babysitter: User?, parent: User?, card: CreditCard?, paymentIntent: PaymentIntent?,
    discount: Discount?, status: PaymentPostSettleProxyStateStatus?, error: ErrorType?, locale: Locale2?,
    remoteConfig: RemoteCounter,
): PaymentSettleState = buildPaymentState(sybebex, parent, babysitter, card, paymentIntent, discount, status, error, locale, remoteConfig)
