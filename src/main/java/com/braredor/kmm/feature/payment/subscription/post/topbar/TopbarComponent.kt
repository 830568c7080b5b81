/*
 * Turns the page flow and the title flow into top bar output flows. Each page emission is cast to
 * a post page and handed to the implementing mapper for a title and icon, with repeats dropped.
 * Both outputs run upstream on the dispatcher from asDispatcher via flowOn.
 */
package com.braredor.kmm.feature.payment.subscription.post.topbar

import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPageDataUI
import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

interface TopbarComponent {

    fun create(
        input: TopbarInputFlows
    ): TopbarOutputFlows {
        val episodeFlow: Flow<SubscriptionPostPageDataUI.PostPage?> = input.pageFlow
            .onStart { emit(null) }
            .map {
                // A null gate keeper or a null value maps to null; a non-null value of any other
                // type throws ClassCastException.
                it?.value as SubscriptionPostPageDataUI.PostPage?
            }

        val topbarDataFlow: Flow<SubscriptionPostTopbarDataUI> = episodeFlow.map { ep ->
            val mapper = mapper

            mapper.toTopbarData(pageState = ep)
        }.distinctUntilChanged()

        return object : TopbarOutputFlows {
            override val wordingFlow: Flow<TopbarMapper.Wording> =
                input.titleFlow.flowOn(Dispatchers.asDispatcher())
            override val dataFlow: Flow<SubscriptionPostTopbarDataUI> =
                topbarDataFlow.flowOn(Dispatchers.asDispatcher())
        }
    }

    val mapper: TopbarMapper

    interface TopbarInputFlows {

        val pageFlow: Flow<GateKeeper?>

        val titleFlow: Flow<TopbarMapper.Wording>
    }

    interface TopbarOutputFlows {

        val wordingFlow: Flow<TopbarMapper.Wording>

        val dataFlow: Flow<SubscriptionPostTopbarDataUI>
    }
}
