/*
 * A collector that receives country and phone number pairs and forwards a null in place of each
 * pair. It never forwards the pair itself.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import country.Country
import kotlinx.coroutines.flow.FlowCollector

class PairValueCollector(
    private val collector: FlowCollector<@ParameterName(name = "value") Pair<Country, String>?>
) : FlowCollector<@ParameterName(name = "value") Pair<Country, String>> {
    override suspend fun emit(value: Pair<Country, String>) {
            collector.emit(null)
    }

}
