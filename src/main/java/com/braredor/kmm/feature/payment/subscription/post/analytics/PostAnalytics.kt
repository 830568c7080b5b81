/*
 * Reports the plan once a payment has succeeded and either the layout or the board status is
 * SUCCESS. The three status sources are merged into a single trigger. That trigger is paired with
 * the latest plan, and only a known plan is passed on.
 */
package com.braredor.kmm.feature.payment.subscription.post.analytics

import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.withLatestFrom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import app.model.PaymentIntent
import app.model.Plan

interface PostAnalytics {

    interface AnalyticsInputs {
        val scrollFlow: Flow<PaymentIntent?>
        val layoutFlow: Flow<UIStatus?>
        val boardFlow: Flow<UIStatus?>
        val stateFlow: Flow<Plan?>
    }

    interface AnalyticsFlow {
        val flow: Flow<Plan>
    }

    fun analyticsFlow(input: AnalyticsInputs): AnalyticsFlow = object : AnalyticsFlow {
        // Seeding each source with null lets combine emit before every source has produced a real
        // value, and null fails both checks below.
        override val flow: Flow<Plan> = combine(
            input.scrollFlow.onStart { emit(null) },
            input.layoutFlow.onStart { emit(null) },
            input.boardFlow.onStart { emit(null) }
        ) { paymentIntent, layout, board ->
            val statusSuccess = layout == UIStatus.SUCCESS || board == UIStatus.SUCCESS
            // A non-matching combination becomes null so that filterNotNull drops it; each new
            // matching emission yields another trigger.
            if (statusSuccess && paymentIntent?.status == "succeeded") {
                Unit
            } else {
                null
            }
        }.filterNotNull()
            .withLatestFrom(input.stateFlow.onStart { emit(null) }) { res, plan -> plan }
            .filterNotNull()
            .flowOn(Dispatchers.asDispatcher())
    }
}
