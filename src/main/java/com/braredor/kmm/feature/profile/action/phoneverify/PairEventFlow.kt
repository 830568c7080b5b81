/*
 * A flow that collects its pair upstream through PairEventCollector. Each Country and phone pair
 * reaches the caller as one null VerifyEvent, and the item count and order match the upstream.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import country.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairEventFlow(
    private val upstream: Flow<@ParameterName(name = "value") Pair<Country, String>>
) : Flow<PhoneVerifyAction.VerifyEvent?> {
    override suspend fun collect(
        collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent?>
    ) = upstream.collect(PairEventCollector(collector))

}
