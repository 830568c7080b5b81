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

class PaymentSettleViewModel {

    /**
     * Each collect starts a fresh collection of the source, so two collectors mean two upstream
     * subscriptions.
     */
    class BabysitterFlow(
        private val source: Flow<DataResource<Sybebex>?>
    ) : Flow<User> {

        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(BabysitterFlowCollector(collector))
        }

        class BabysitterFlowCollector(
            private val downstream: FlowCollector<User>
        ) : FlowCollector<DataResource<Sybebex>?> {
            /**
             * A null resource, a resource without data, or data without a babysitter is dropped:
             * nothing is emitted, so downstream keeps the last user it saw instead of getting a
             * null.
             */
            override suspend fun emit(value: DataResource<Sybebex>?) {
                val u = value?.data?.babysitter
                if (u != null) {
                    downstream.emit(u)
                }
            }
        }
    }

    class SecondBabysitterFlow(
        private val source: Flow<DataResource<Sybebex>?>
    ) : Flow<User> {

        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(SecondBabysitterFlowCollector(collector))
        }

        class SecondBabysitterFlowCollector(
            private val downstream: FlowCollector<User>
        ) : FlowCollector<DataResource<Sybebex>?> {
            /**
             * Reads the same babysitter field as BabysitterFlow, and drops nulls the same way.
             */
            override suspend fun emit(value: DataResource<Sybebex>?) {
                val u = value?.data?.babysitter
                if (u != null) {
                    downstream.emit(u)
                }
            }
        }
    }

    class ErrorFlow(
        private val source: Flow<DataResource<*>?>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(ErrorFlowCollector(collector))
        }

        class ErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource<*>?> {
            override suspend fun emit(value: DataResource<*>?) {
                // Emits on every item, so a null error follows a failed one and clears it
                // downstream. A null resource also yields null, so "no resource" and "no error"
                // look the same here.
                downstream.emit(value?.error)
            }
        }
    }

    /**
     * Unlike ErrorFlow, the source may not emit null; each item maps to its error, null when there
     * is none.
     */
    class RequiredErrorFlow(
        private val source: Flow<DataResource<*>>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(RequiredErrorFlowCollector(collector))
        }

        class RequiredErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource<*>> {
            override suspend fun emit(value: DataResource<*>) {
                downstream.emit(value.error)
            }
        }
    }

    class SecondRequiredErrorFlow(
        private val source: Flow<DataResource<*>>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(SecondRequiredErrorFlowCollector(collector))
        }

        class SecondRequiredErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource<*>> {
            override suspend fun emit(value: DataResource<*>) {
                downstream.emit(value.error)
            }
        }
    }

    class ThirdRequiredErrorFlow(
        private val source: Flow<DataResource<*>>
    ) : Flow<RepositoryError?> {

        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            source.collect(ThirdRequiredErrorFlowCollector(collector))
        }

        class ThirdRequiredErrorFlowCollector(
            private val downstream: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource<*>> {
            override suspend fun emit(value: DataResource<*>) {
                downstream.emit(value.error)
            }
        }
    }

    class StatusFlow(
        private val source: Flow<DataResource<*>>
    ) : Flow<DataResource.Status> {

        override suspend fun collect(collector: FlowCollector<DataResource.Status>) {
            source.collect(StatusFlowCollector(collector))
        }

        class StatusFlowCollector(
            private val downstream: FlowCollector<DataResource.Status>
        ) : FlowCollector<DataResource<*>> {
            override suspend fun emit(value: DataResource<*>) {
                // One status per item, with no de-duplication, so repeated equal statuses all
                // reach downstream.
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
            return SettleParams(sybebex, u2, u, locale)
        }
    }

    class SettleSnapshotCombiner {
        /**
         * Bundles the three values as given, with no checks of its own.
         */
        suspend operator fun invoke(
            creditCard: CreditCard,
            discount: Discount,
            paymentIntent: PaymentIntent
        ): SettleSnapshot {
            return SettleSnapshot(creditCard, discount, paymentIntent)
        }
    }
}
