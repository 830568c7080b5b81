/*
 * A flow whose collection drives the upstream pair flow through PairValueCollector. The caller
 * sees one null for every pair emitted, in the same order.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import country.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairValueFlow(
    private val upstream: Flow<@ParameterName(name = "value") Pair<Country, String>>
) : Flow<Pair<Country, String>?> {
    override suspend fun collect(
        collector: FlowCollector<@ParameterName(name = "value") Pair<Country, String>?>
    ) = upstream.collect(PairValueCollector(collector))

}
