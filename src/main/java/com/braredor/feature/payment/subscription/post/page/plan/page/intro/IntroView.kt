/*
 * Turns clicks on four text views into one shared flow of plan page selections. The interface
 * declares the four views, and createState maps each view's clicks to a plan page type, merges
 * them, wraps each in a GateKeeper with true, and shares the result in the caller's scope.
 * IntroViewHolder supplies the views by looking them up once in a given View.
 */
package com.braredor.feature.payment.subscription.post.page.plan.page.intro

import android.view.View
import android.widget.TextView
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.PlanPageData
import com.braredor.kmm.ui.GateKeeper
import com.braredor.util.behavior.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import resources.ViewIds

interface IntroView {

    fun createState(scope: CoroutineScope): IntroState {
        // Each view click emits the plan page type it stands for
        val firstSelection = titleView.clicks().map { PlanPageData.PlanPageType.NetworkType }
        val secondSelection = subtitleView.clicks().map { PlanPageData.PlanPageType.ProfilesType }
        val thirdSelection = priceView.clicks().map { PlanPageData.PlanPageType.PaymentType }
        val fourthSelection = detailView.clicks().map { PlanPageData.PlanPageType.SupportType }
        // Merged selections arrive in click order, whichever view was tapped.
        val planSelections = merge(firstSelection, secondSelection, thirdSelection, fourthSelection)
            .map { GateKeeper(true, it) }

        // Lazily starts collecting clicks on the first subscriber and keeps collecting until the
        // scope is cancelled; with no replay, later subscribers miss earlier clicks.
        return IntroState(
            selections = planSelections
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Lazily),
        )
    }

    val titleView: TextView

    val subtitleView: TextView

    val priceView: TextView

    val detailView: TextView

    /**
     * Each lookup runs once at construction, so the view must contain all four ids or creating the
     * holder fails.
     */
    class IntroViewHolder(view: View): IntroView {
        override val titleView: TextView = view.findViewById(ViewIds.talk_to_us)
        override val subtitleView: TextView = view.findViewById<TextView>(ViewIds.free_trial_period)
        override val priceView: TextView = view.findViewById<TextView>(ViewIds.price_monthly)
        override val detailView: TextView = view.findViewById<TextView>(ViewIds.need_help)
    }
}
