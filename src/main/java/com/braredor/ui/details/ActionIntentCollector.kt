/*
 * Each action becomes one Intent holding a single nested Bundle, which is passed to the downstream
 * collector; ActionIntentMapper creates one of these per collection.
 */
package com.braredor.ui.details

import android.content.Intent
import android.os.Bundle
import com.braredor.kmm.feature.details.sybebex.SybebexStateProvider
import kotlinx.coroutines.flow.FlowCollector

// Turns each action into a result intent carrying the affected ids.
class ActionIntentCollector(private val collector: FlowCollector<Intent>) : FlowCollector<SybebexStateProvider.SybebexAction>
{
	override suspend fun emit(value: SybebexStateProvider.SybebexAction)
    {
        // A new intent and bundle are built for each action, so ids from earlier actions never
        // carry over.
        var intent : Intent = Intent()
        var bundle : Bundle = Bundle()
        if (value is SybebexStateProvider.SybebexAction.ApplyAction) bundle.putInt("extra_sybebex_accept_id", value.sybebexId)
        else if (value is SybebexStateProvider.SybebexAction.WithdrawAction)
        {
            // Withdraw is the only case that writes two ids: the sybebex and its application.
            bundle.putInt("extra_sybebex_withdraw_id", value.sybebexId)
            bundle.putInt("extra_application_withdraw_id", value.applicationId)
        }
        else if (value is SybebexStateProvider.SybebexAction.HideAction) bundle.putInt("extra_sybebex_hide_id", value.sybebexId)
        else if (value is SybebexStateProvider.SybebexAction.DeclineAction) bundle.putInt("extra_sybebex_decline_id", value.sybebexId)
        // Any other action kind still emits an intent, with an empty bundle under the same key.
        intent.putExtra("bundle", bundle)
		collector.emit(intent)
    }
}
