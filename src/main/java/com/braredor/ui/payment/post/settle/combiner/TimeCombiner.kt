/*
 * Builds the settle screen's time UI data. TimeCollector derives a TimeSchedule from each proxy
 * state's sybebex start and end times. combine merges these with the input's schedules stream and
 * pairs the latest schedule with the latest proxy state through TimeFactory.create.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import app.payment.posttime.TimeFactory
import app.state.TimeSchedule
import app.payment.posttime.PaymentPostSettleTimeDataUI
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.ui.payment.post.settle.Combiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class TimeCombiner
	(
	private val timeFactory: TimeFactory
) : Combiner<PaymentPostSettleTimeDataUI>
{
	class TimeCollector
		(
		private val flow: Flow<PaymentPostSettleProxyState>
	) : Flow<TimeSchedule>
	{

		override suspend fun collect(collector: FlowCollector<TimeSchedule>)
		{
			flow.collect(TimeEmitter(collector))
		}

		class TimeEmitter
			(
			private val collector: FlowCollector<TimeSchedule>
		) : FlowCollector<PaymentPostSettleProxyState>
		{
			override suspend fun emit(value: PaymentPostSettleProxyState)
			{
				// states that yield no schedule are skipped
				TimeSchedule.create(value.sybebexStartTime, value.sybebexEndTime)?.let{
					collector.emit(it)
				}

			}
		}
	}

	override fun combine(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleTimeDataUI>
	{
		return input.run{
			TimeCollector(proxyStates)
				.distinctUntilChanged()
				.let{ timeFlow ->
					merge(flowOf<TimeSchedule?>(null), schedules, timeFlow)
						.let{ combinedDates ->
							combine(proxyStates, combinedDates) { theory, scheduleState ->
								timeFactory.create(
									theory,
									scheduleState?.startTime,
									scheduleState?.endTime
								)
							}
								.distinctUntilChanged()
						}

				}
		}
	}
}
