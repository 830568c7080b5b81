/*
 * A cold adapter: each collect subscribes to the action flow again and emits one intent per
 * action, in order.
 */
package com.braredor.ui.details

import android.content.Intent
import com.braredor.kmm.feature.details.sybebex.SybebexStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionIntentMapper(private val upstream: Flow<SybebexStateProvider.SybebexAction>) : Flow<Intent>
{
	override suspend fun collect(collector: FlowCollector<Intent>) = upstream.collect(ActionIntentCollector(collector))
}
