/*
 * Turns the settle input's stream of proxy states into a stream of formatted Theory values.
 * combine wraps proxyStates in TheoryCollector, and each collection subscribes upstream with a
 * TheoryEmitter. The emitter passes every state through the injected PriceFormatter and forwards
 * the result, and distinctUntilChanged then drops consecutive equal results.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import app.price2.PriceFormatter
import app.price2.Theory
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.ui.payment.post.settle.Combiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class TheoryCombiner
	(
	private val theoryFactory: PriceFormatter,
) : Combiner<Theory>
{
	class TheoryCollector
		(
		private val flow: Flow<PaymentPostSettleProxyState>,
		private val combiner: TheoryCombiner
	) : Flow<Theory>
	{

		override suspend fun collect(collector: FlowCollector<Theory>)
		{
			// Each call starts a separate collection of the upstream flow, so no values are shared
			// between collectors.
			flow.collect( TheoryEmitter(collector, combiner) )
		}

		class TheoryEmitter
			(
			private val collector: FlowCollector<Theory>,
			private val combiner: TheoryCombiner,
		) : FlowCollector<PaymentPostSettleProxyState>
		{

			override suspend fun emit(value: PaymentPostSettleProxyState)
			{
				collector.emit( combiner.theoryFactory.formatPrice(value) )
			}
		}
	}

	override fun combine(input: SettleViewModel.SettleInput): Flow<Theory>
	{
		return TheoryCollector( input.proxyStates, this ).distinctUntilChanged()
	}
}
