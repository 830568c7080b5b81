/*
 * Maps a stream of GateKeeper values to plan pages. Only nulls and user-interaction values pass,
 * each is cast to a plan type, planInput builds the page, and repeated pages are dropped, with the
 * work running on the dispatcher from asDispatcher.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.page

import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

interface PlanPageSource {

    val planInput: SubscriptionPlanPageFactory

    fun createOutput(input: PlanPageInput): PlanPageOutput {
        // The null emitted at start asks createPage for a null type before any input arrives. A
        // null page from createPage is skipped, and a value that is not a PlanPageType makes the
        // cast throw.
        val pages = input.observePlan()
            .onStart { emit(null) }
            // Only missing values and user interactions go through
            .filter { it == null || it.isUserInteraction }
            .map { it?.value as PlanPageData.PlanPageType? }
            .mapNotNull { planInput.createPage(it) }
            .distinctUntilChanged()

        return object : PlanPageOutput {

            private val page: Flow<PlanPageData> = pages.flowOn(asDispatcher(Dispatchers))

            override fun observePage(): Flow<PlanPageData> = page
        }
    }

    fun interface PlanPageInput {
        fun observePlan(): Flow<GateKeeper?>
    }

    fun interface PlanPageOutput {
        fun observePage(): Flow<PlanPageData>
    }

}
