/*
 * Builds one shared stream of PaymentSettleState for the settle screen from repository, Stripe
 * card and session sources. In the init block each source is split into status, error and data
 * branches (booking, parent, babysitter, saved card, payment intent, discount). The data branches
 * are combined into SettleParams and SettleSnapshot, and the statuses are folded by
 * settler.mapStatus; these, plus the error, feed settler.mapState. Most branches are seeded with
 * an initial value so that combine can emit before any request answers. The result is shared
 * eagerly in viewModelScope and handed out through createStateHolder; most nested classes are
 * small adapters that pull one value out of each DataResource.
 */
package com.braredor.feature.payment.payment.post.settle

import app.errors.RepositoryError
import app.fetch.DataResource
import app.locale.Locale2
import app.model.Sybebex
import app.model.CreditCard
import app.model.Discount
import app.model.PaymentIntent
import app.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.client.remote.RemoteCounter
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.ui.UIStatus
import com.braredor.manager.StripePaymentManager
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.model.viewmodel.address.list.FlowDelay
import com.braredor.util.AppLocale
import com.braredor.util.toLocaleModel
import creditcard.repository.CreditCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import app.payment.PaymentStatusMapper
import app.payment.repository.PaymentIntentRepository2
import java.util.Locale

class PaymentSettleViewModel(
        sybebexRepository: SybebexRepository,
        paymentIntentRepository: PaymentIntentRepository2,
        creditCardRepository: CreditCardRepository,
        creditCardManager: UserCreditCardManager,
        stripeClient: StripePaymentManager,
        remoteConfig: RemoteCounter,
        application: Application,
) : AndroidViewModel(application) {

    /**
     * Emits the babysitter of each resource whose data is a Sybebex. Null resources, other data
     * types (the safe cast `as?` yields null) and bookings without a babysitter are skipped, so
     * downstream only ever sees non-null users.
     */
    class BabysitterFlow(
        private val source: Flow<DataResource?>
    ) : Flow<User> {

        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(BabysitterFlowCollector(collector))
        }

        class BabysitterFlowCollector(
            private val downstream: FlowCollector<User>
        ) : FlowCollector<DataResource?> {
            override suspend fun emit(value: DataResource?) {
                val babysitter = (value?.data as? Sybebex)?.babysitter
                if (babysitter != null) {
                    downstream.emit(babysitter)
                }
            }
        }
    }

    /**
     * Behaves the same as BabysitterFlow: each upstream value yields either one babysitter
     * emission or nothing.
     */
    class SecondBabysitterFlow(
        private val source: Flow<DataResource?>
    ) : Flow<User> {

        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(SecondBabysitterFlowCollector(collector))
        }

        class SecondBabysitterFlowCollector(
            private val downstream: FlowCollector<User>
        ) : FlowCollector<DataResource?> {
            override suspend fun emit(value: DataResource?) {
                val babysitter = (value?.data as? Sybebex)?.babysitter
                if (babysitter != null) {
                    downstream.emit(babysitter)
                }
            }
        }
    }

    /**
     * Forwards the error of every resource one to one, including null when the resource or its
     * error is null, so a null downstream can mean "no error" as well as "no resource".
     */
    class ErrorFlow(
        private val source: Flow<DataResource?>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(ErrorFlowCollector(collector))
        }

        class ErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource?> {
            override suspend fun emit(value: DataResource?) {
                downstream.emit(value?.error)
            }
        }
    }

    /**
     * Same one-to-one error mapping as ErrorFlow, but the source type does not allow null
     * resources.
     */
    class RequiredErrorFlow(
        private val source: Flow<DataResource>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(RequiredErrorFlowCollector(collector))
        }

        class RequiredErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                downstream.emit(value.error)
            }
        }
    }

    class SecondRequiredErrorFlow(
        private val source: Flow<DataResource>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(SecondRequiredErrorFlowCollector(collector))
        }

        class SecondRequiredErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                downstream.emit(value.error)
            }
        }
    }

    /**
     * Same as RequiredErrorFlow; a separate class with identical behavior.
     */
    class ThirdRequiredErrorFlow(
        private val source: Flow<DataResource>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(ThirdRequiredErrorFlowCollector(collector))
        }

        class ThirdRequiredErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                downstream.emit(value.error)
            }
        }
    }

    /**
     * Maps each resource to its status, one emission per upstream value, without dropping repeats.
     */
    class StatusFlow(
        private val source: Flow<DataResource>
    ) : Flow<DataResource.Status> {

        override suspend fun collect(collector: FlowCollector<DataResource.Status>) {
            source.collect(StatusFlowCollector(collector))
        }

        class StatusFlowCollector(
            private val downstream: FlowCollector<DataResource.Status>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                downstream.emit(value.status)
            }
        }
    }

    class SettleParamsCombiner {
        // The two users are passed on in swapped order.
        suspend operator fun invoke(
            sybebex: Sybebex,
            u: User,
            u2: User,
            locale: Locale2?
        ): SettleParams {
            // With the constructor order (sybebex, parent, babysitter, locale), invoke(s, a, b, l)
            // yields parent = b and babysitter = a.
            return SettleParams(sybebex, u2, u, locale)
        }
    }

    /**
     * Packs the three non-null values into a SettleSnapshot in the same order; the snapshot's
     * fields are nullable, but this path never puts null in them.
     */
    class SettleSnapshotCombiner {
        suspend operator fun invoke(
            creditCard: CreditCard,
            discount: Discount,
            paymentIntent: PaymentIntent
        ): SettleSnapshot {
            return SettleSnapshot(creditCard, discount, paymentIntent)
        }
    }

    /**
     * Exposes only the state stream, so holders cannot reach the rest of the view model.
     */
    interface StateHolder {
        val state: Flow<PaymentSettleState?>
    }

    /**
     * manager and settler must stay declared above the init block, because property initializers
     * and init run in text order and init reads both.
     */
    private val manager = UserSessionManager
    /**
     * The locale is read once, at construction, so later locale changes do not reach the status
     * and state mapping.
     */
    private val settler = PaymentStatusMapper(AppLocale.current())
    private val state: Flow<PaymentSettleState?>

    init {
        // Also read once; localeFlow emits this single value and then completes, so every
        // SettleParams carries the same locale.
        val locale = Locale.getDefault()
        val localeFlow = flowOf(locale.toLocaleModel())
        val intentFlow = paymentIntentRepository.observeIntent()
        val refundFlow = paymentIntentRepository.observeRefund()
        val payoutFlow = paymentIntentRepository.observePayout()
        val wireFlow = paymentIntentRepository.observeWire()
        // Only the first matching booking result is kept.
        val bookingFlow = sybebexRepository.observeBooking().filter { it.data != null }.take(1)
        val settlementFlow = sybebexRepository.observeSettlement()
        // LiveData turned into a Flow; the card state's current value, if set, is emitted when
        // collection starts.
        val cardFlow = stripeClient.cardState().asFlow()
        val methodsFlow = creditCardRepository.observeMethods()
        // Statuses and data from both customer and card requests arrive through this one stream,
        // so either request drives the customer status and can supply the saved card.
        val customerFlow = merge(creditCardRepository.observeCustomer(), creditCardRepository.observeCards())
        val paymentsFlow = creditCardRepository.observePayments()

        // A saved card's SUCCESS clears the card form and leaves its modify mode, then resets (AddressListFlows.reset):
        // the save is done, and the page pays with the new card.
        val customerStatusFlow = with(FlowDelay) {
            merge(flowOf(null), customerFlow.map { it.status }).debounceWhen { it != null }
        }.let { with(AddressListFlows) { it.reset { status -> status == DataResource.Status.SUCCESS } } }.map { UIStatus.from(it) }
        // Each status stream starts with null, so statusFlow's combine can emit before the
        // matching request has produced anything.
        val intentStatusFlow = merge(flowOf(null), intentFlow.map { it.status }).map { UIStatus.from(it) }
        val refundStatusFlow = merge(flowOf(null), refundFlow.map { it.status }).map { UIStatus.from(it) }
        val wireStatusFlow = merge(flowOf(null), wireFlow.map { it.status }).map { UIStatus.from(it) }
        val payoutStatusFlow = merge(flowOf(null), payoutFlow.map { it.status }).map { UIStatus.from(it) }
        val cardStatusFlow = merge(flowOf(null), cardFlow).map { UIStatus.from(it) }
        // Six status streams are nested into four, with three packed into a Triple, which keeps
        // combine's typed lambda overload instead of the untyped array form.
        val statusFlow = combine(
                customerStatusFlow,
                combine(intentStatusFlow, refundStatusFlow, wireStatusFlow) { intentStatus, refundStatus, wireStatus ->
                    Triple(intentStatus, refundStatus, wireStatus)
                },
                payoutStatusFlow,
                cardStatusFlow,
        ) { customerStatus, (intentStatus, refundStatus, wireStatus), payoutStatus, cardStatus ->
            settler.mapStatus(customerStatus, intentStatus, refundStatus, wireStatus, payoutStatus, cardStatus)
        }

        // Whichever source last produced a card wins; the stored saved card, which may be null, is
        // emitted first.
        val savedCardFlow = merge(
                flowOf(creditCardManager.savedCard()),
                methodsFlow.mapNotNull { it.data as CreditCard? },
                customerFlow.map { it.data }.filterIsInstance<CreditCard>(),
                paymentsFlow.map { it.data }.filterIsInstance<CreditCard>(),
                refundFlow.map { it.data as PaymentIntent? }.mapNotNull { it?.creditCard },
        )
        // Because bookingFlow keeps only one result, later booking updates never reach this
        // stream, while settlement and refund results keep replacing the value.
        val sybebexFlow = merge(
                flowOf(null),
                bookingFlow.mapNotNull { it.data as Sybebex? },
                settlementFlow.map { it.data as Sybebex? }.filterNotNull(),
                refundFlow.mapNotNull { (it.data as PaymentIntent?)?.sybebex },
        )
        // Starts from the signed-in user, then switches to the parent of whichever booking,
        // settlement or refund last arrived.
        val parentFlow = merge(
                flowOf(manager.currentUser()),
                bookingFlow.mapNotNull { (it.data as Sybebex?)?.parent },
                settlementFlow.mapNotNull { (it.data as Sybebex?)?.parent },
                AccountFlow(refundFlow),
        )
        val babysitterFlow = merge(
                flowOf(null),
                bookingFlow.mapNotNull { (it.data as Sybebex?)?.babysitter },
                settlementFlow.mapNotNull { (it.data as Sybebex?)?.babysitter },
                refundFlow.mapNotNull { (it.data as PaymentIntent?)?.sybebex?.babysitter },
        )
        // The newest non-null intent from any of the four requests wins. Example: intent emits A,
        // then refund emits B, so snapshots now hold B until another request answers.
        val paymentIntentFlow = merge(
                flowOf(null),
                intentFlow.mapNotNull { it.data as PaymentIntent? },
                refundFlow.mapNotNull { it.data as PaymentIntent? },
                wireFlow.mapNotNull { it.data as PaymentIntent? },
                payoutFlow.mapNotNull { it.data as PaymentIntent? },
        )
        // mapNotNull keeps the last known discount. If intent A had discount D and a later intent
        // B has none, D stays in the snapshot.
        val discountFlow = merge(flowOf(null), paymentIntentFlow.mapNotNull { it?.discount })
        val paramsFlow = combine(sybebexFlow, parentFlow, babysitterFlow, localeFlow) { sybebex, parent, babysitter, localeModel ->
            SettleParams(sybebex, parent, babysitter, localeModel)
        }
        val snapshotFlow = combine(savedCardFlow, discountFlow, paymentIntentFlow) { card, discount, paymentIntent ->
            SettleSnapshot(card, discount, paymentIntent)
        }
        // A merge, not a combine: the most recent emission from any of the six sources becomes the
        // current error. So a null from one source clears an error set by another, for example a
        // settlement error followed by a payout null leaves errorType null. Refund errors pass
        // without throttling.
        val errorFlow = with(FlowDelay) {
            merge(
                    merge(flowOf(null), MethodFlow(customerFlow)).throttleWhen(32L) { it != null },
                    merge(flowOf(null), CardFlow(paymentsFlow)).throttleWhen(32L) { it != null },
                    merge(flowOf(null), settlementFlow.map { it.error }).throttleWhen(32L) { it != null },
                    merge(flowOf(null), refundFlow.map { it.error }),
                    merge(flowOf(null), wireFlow.map { it.error }).throttleWhen(32L) { it != null },
                    merge(flowOf(null), payoutFlow.map { it.error }).throttleWhen(32L) { it != null },
            )
        }

        // Shared with a replay of one so that new collectors get the latest state.
        state = combine(paramsFlow, snapshotFlow, statusFlow, errorFlow.map { it?.type }) { params, snapshot, status, errorType ->
            settler.mapState(
                    params.sybebex,
                    params.babysitter,
                    params.parent,
                    snapshot.card,
                    snapshot.paymentIntent,
                    snapshot.discount,
                    status,
                    errorType,
                    params.locale,
                    remoteConfig,
            )
        }.flowOn(Dispatchers.IO).shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    }

    /**
     * Every holder returned shares the one upstream collection and sees the replayed latest state
     * at once.
     */
    fun createStateHolder(): StateHolder {
        return object : StateHolder {
            override val state: Flow<PaymentSettleState?> = this@PaymentSettleViewModel.state
        }
    }

    /**
     * Forwards each resource's error, including null, one to one.
     */
    private class MethodFlow(
            private val flow: Flow<DataResource>
    ) : Flow<RepositoryError?> {
        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            flow.collect(MethodFlowCollector(collector))
        }
    }

    private class CardFlow(
            private val flow: Flow<DataResource>
    ) : Flow<RepositoryError?> {
        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            flow.collect(CardFlowCollector(collector))
        }
    }

    /**
     * Emits the parent of a refund's booking when present and emits nothing otherwise. Unlike the
     * safe casts above, `as PaymentIntent?` throws ClassCastException if the data is of another
     * type.
     */
    private class AccountFlow(
            private val flow: Flow<DataResource>
    ) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            flow.collect(AccountFlowCollector(collector))
        }
    }

    private class MethodFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
    ) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            downstream.emit(value.error)
        }
    }

    private class CardFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
    ) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            downstream.emit(value.error)
        }
    }

    private class AccountFlowCollector(
            private val downstream: FlowCollector<User>
    ) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            (value.data as PaymentIntent?)?.sybebex?.parent?.let {
                downstream.emit(it)
            }
        }
    }

    /**
     * Booking data for mapState. Any field may be null, for example the booking, until its source
     * has produced a value.
     */
    class SettleParams(
            val sybebex: Sybebex?,
            val parent: User?,
            val babysitter: User?,
            val locale: Locale2?
    )

    /**
     * Payment data for mapState. The card, discount and intent may each be null while their seeds
     * are the latest values.
     */
    class SettleSnapshot(
            val card: CreditCard?,
            val discount: Discount?,
            val paymentIntent: PaymentIntent?
    )
}
