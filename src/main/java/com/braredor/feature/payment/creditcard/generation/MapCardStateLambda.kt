/*
 * A suspend function that ignores its Unit argument and builds Channel.DeleteParams from the card
 * state, the same mapping that MapCardConfigCollector applies to each element.
 */
package com.braredor.feature.payment.creditcard.generation

import creditcard.repository.CreditCardMapper
import payment.creditcard.state.CreditCardGenerationProxyState
import com.braredor.kmm.data.config.Channel

internal class MapCardStateLambda: suspend (Unit, CreditCardGenerationProxyState) -> Channel.DeleteParams {

    override suspend fun invoke(p1: Unit, p2: CreditCardGenerationProxyState): Channel.DeleteParams {
        return CreditCardMapper().buildDeleteParams(p2)
    }
}
