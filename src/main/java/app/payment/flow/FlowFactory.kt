/*
 * Wraps a caller's flow in a holder whose upstream runs on Dispatchers.Default. Implementers
 * inherit createFlowHolder and supply sources through the InputFlowSource fun interface.
 */
package app.payment.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

interface FlowFactory {

    fun createFlowHolder(
        input: InputFlowSource,
    ): FlowHolder {
        return object : FlowHolder {
            override val flow: Flow<*> = input.getFlow()
                .flowOn(Dispatchers.Default)
        }
    }

    fun interface InputFlowSource {
        fun getFlow(): Flow<*>
    }

    interface FlowHolder {
        val flow: Flow<*>
    }
}
