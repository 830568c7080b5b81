/*
 * Declares the inputs and formatter a deduct feature supplies and builds one flow of deduct UI
 * data from them. createDeductFlows seeds each input so the combination emits at once, formats
 * every combination, then debounces, drops repeats and runs upstream work on the asDispatcher
 * dispatcher.
 */
package com.braredor.kmm.feature.payment.common.deduct

import app.locale.Locale2
import app.locale.SeedProvider
import app.model.Discount
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

interface DeductProvider {
    interface DeductInput {

        fun getDeductDataFlow(): Flow<Discount?>

        fun getLocaleFlow(): Flow<Locale2>

        fun getEnabledFlow(): Flow<Boolean>

    }

    fun getFormatter(): CommonDeductFactory

    interface DeductFlowHolder {

        fun getDeductFlow(): Flow<Any?>

    }

    abstract class DeductFlowFactory {
        companion object {
            fun createDeductFlows(
                provider: DeductProvider,
                deductInput: DeductInput
            ): DeductFlowHolder {

                // Thanks to the seeds, the first value is formatted from false, null and the
                // default locale; any later emission re-runs the formatter with the latest three
                // values.
                val deductAndDisplay: Flow<Any?> = combine(
                    deductInput.getEnabledFlow().onStart { emit(false) },
                    deductInput.getDeductDataFlow().onStart { emit(null) },
                    deductInput.getLocaleFlow().onStart { emit(SeedProvider.getDefaultLocale()) },
                    DeductCombineLambda(provider)::combineDeductInputs
                )

                return object : DeductFlowHolder {
                    private val deductFlow: Flow<Any?> =
                        deductAndDisplay
                            .debounce(16)
                            .distinctUntilChanged()
                            .flowOn(Dispatchers.asDispatcher())

                    override fun getDeductFlow(): Flow<Any?> = deductFlow
                }
            }
        }
    }

}
