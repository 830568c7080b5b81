package contract

import app.payment.flow.FlowFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The subscription plan intro page: the plan page types its views select are handed on as the
 * page's output.
 */
interface IntroContract {

    interface InputFlowSource {
        val flow: Flow<Any>
    }

    fun bindFlow(input: InputFlowSource): FlowFactory.FlowHolder = object : FlowFactory.FlowHolder {
        override val flow: Flow<*> = input.flow.flowOn(Dispatchers.Default)
    }
}
