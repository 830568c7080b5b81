/*
 * Merges two streams of deduction display data and drops consecutive duplicates. The first stream
 * passes error and state pairs from AddressListFlows.combine to createDeductDataFor, with the
 * error cast to Discount. The second maps every state to createDefaultDeductData. Each stream is
 * seeded with a null, errors in the first and state in the second, so default data can appear
 * before the source emits.
 */
package com.braredor.feature.payment.common.deduct

import app.model.Discount
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductData
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductFactory
import com.braredor.kmm.feature.payment.common.deduct.DeductionDetails
import com.braredor.model.viewmodel.address.list.AddressListFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

class DeductUseCase(private val deductFactory: CommonDeductFactory) {

    fun observeDeductState(input: DeductStateSource) = merge(
        AddressListFlows.combine(merge(flowOf(null), input.errors), input.state) { discount, details -> deductFactory.createDeductDataFor(discount as Discount?, details as DeductionDetails?) },
        DeductUseCaseFlow(merge(flowOf(null), input.state as Flow<DeductionDetails?>), this).distinctUntilChanged()
    ).distinctUntilChanged()

    /**
     * This Flow is cold: each collection collects the wrapped flow again and sends every element
     * through DeductUseCaseCollector, with no caching between collectors.
     */
    class DeductUseCaseFlow(private val flow: Flow<DeductionDetails?>, private val useCase: DeductUseCase) : Flow<CommonDeductData> {
        override suspend fun collect(collector: FlowCollector<CommonDeductData>) {
            flow.collect(DeductUseCaseCollector(collector, useCase))
        }

        class DeductUseCaseCollector(private val collector: FlowCollector<CommonDeductData>, private val useCase: DeductUseCase) : FlowCollector<DeductionDetails?> {

            override suspend fun emit(value: DeductionDetails?) {
                val formatter = useCase.deductFactory
                // Null values, including the seed, still produce default data rather than being
                // skipped.
                collector.emit(formatter.createDefaultDeductData(value))

            }
        }
    }
}
