/*
 * Derives two outputs for the post-subscription exit step: a result stream that yields the
 * subscription id once a payment intent reports succeeded and a user or cancel status reports
 * SUCCESS, and a status stream built by FlowUtils.statusOf from confirmFlow alone. Both are moved
 * onto the dispatcher from Dispatchers.asDispatcher() and returned as ExitOutputs.
 */
package com.braredor.kmm.feature.payment.subscription.post.exit

import app.model.PaymentIntent
import app.model.Subscription
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.FlowUtils
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

interface ExitComponent {
    interface ExitInputs {
        fun userFlow(): Flow<UIStatus?>
        fun promptFlow(): Flow<PaymentIntent?>
        fun cancelFlow(): Flow<UIStatus?>
        fun confirmFlow(): Flow<UIStatus?>
        fun balanceFlow(): Flow<Subscription?>
    }

    interface ExitOutputs {
        fun statusFlow(): Flow<UIStatus?>
        fun resultFlow(): Flow<Int>
    }

    abstract class ExitComponentFactory {
        companion object {
            @JvmStatic
            fun createComponent(
                component: ExitComponent,
                input: ExitInputs
            ): ExitOutputs {
                // Each source is seeded with null so combine evaluates as soon as any one of them
                // emits instead of waiting for all four. Because there is no distinctUntilChanged,
                // every later upstream emission while the condition holds sends the same id again.
                val flow: Flow<Int> = combine(
                    input.promptFlow()
                        .onStart { emit(null) },
                    input.userFlow()
                        .onStart { emit(null) },
                    input.cancelFlow()
                        .onStart { emit(null) },
                    input.balanceFlow()
                        .onStart { emit(null) }
                ) { prompt: PaymentIntent?, user: UIStatus?, cancel: UIStatus?, subscription: Subscription? ->
                    // A subscription id is only reported once the payment succeeded and one of the status calls did too
                    if (
                        prompt?.status == "succeeded"
                        && (user == UIStatus.SUCCESS || cancel == UIStatus.SUCCESS)
                    ) {
                        // With prompt status succeeded, cancel SUCCESS and a subscription whose id
                        // is 42, this yields 42; a null subscription yields null, which
                        // filterNotNull drops.
                        subscription?.id
                    } else {
                        null
                    }
                }
                    .filterNotNull()
                    .onEach { delay(700) }
                val confirmation = FlowUtils
                    .statusOf(
                        flow = input.confirmFlow()
                    )
                val flow1 = flow.flowOn(
                    context = Dispatchers.asDispatcher()
                )
                val flow2 = confirmation.flowOn(
                    context = Dispatchers.asDispatcher()
                )
                return object : ExitOutputs {
                    override fun statusFlow(): Flow<UIStatus?> = flow2
                    override fun resultFlow(): Flow<Int> = flow1
                }
            }
        }
    }
}
