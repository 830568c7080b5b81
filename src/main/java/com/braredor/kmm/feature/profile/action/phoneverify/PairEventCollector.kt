/*
 * A collector that turns each incoming country and phone number pair into one null VerifyEvent for
 * the downstream collector. It discards the pair's contents.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import country.Country
import kotlinx.coroutines.flow.FlowCollector

class PairEventCollector(
    private val collector: FlowCollector<@ParameterName(name = "value") PhoneVerifyAction.VerifyEvent?>
) : FlowCollector<@ParameterName(name = "value") Pair<Country, String>> {
    override suspend fun emit(value: Pair<Country, String>) {
            collector.emit(null)
    }

}
