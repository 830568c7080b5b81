/*
 * Binds the post-settle content screen to its views and turns its button clicks and
 * pull-to-refresh gestures into streams of event params. SettleContentViewImpl looks up the views
 * once and hands rendering and event creation to the SettleContentBindings object, which works
 * only through the interface. render rebinds every view only when the data part of a new UI
 * differs from the stored one, then stores the UI. The event streams read that stored UI's params
 * when each click or refresh arrives, so nothing is emitted until render has stored a UI with
 * params.
 */
package com.braredor.feature.payment.payment.post.settle.content

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.ImageFilter
import com.braredor.ui.util.bindImage
import com.braredor.util.behavior.clicks
import com.braredor.util.behavior.refreshes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import resources.ViewIds
import app.payment.settle2.PaymentPostSettleContentDataUI
import app.payment.settle2.PaymentPostSettleContentUI
import shared.CommonViewIds

interface SettleContentView {
    val headerContainer: ViewGroup
    val summaryContainer: ViewGroup
    val bodyContainer: ViewGroup
    val refreshLayout: SwipeRefreshLayout
    val titleView: TextView
    val subtitleView: TextView
    val iconView: ImageView
    val actionButton: Button
    /**
     * This is the last rendered UI. It is null until the first render, and while it is null,
     * clicks and refreshes are dropped.
     */
    var ui: PaymentPostSettleContentUI?

    fun renderUI(newUI: PaymentPostSettleContentUI)

    fun createContentEvents(scope: CoroutineScope): PaymentPostSettleContentEventUI

    /**
     * All eight views are looked up once at construction, and each lookup expects the id to exist
     * in the given view with a matching type.
     */
    class SettleContentViewImpl(view: View) : SettleContentView {
        override val headerContainer: ViewGroup = view.findViewById(CommonViewIds.contentLayout)
        override val summaryContainer: ViewGroup = view.findViewById(ViewIds.loadingLayout)
        override val bodyContainer: ViewGroup = view.findViewById(ViewIds.infoLayout)
        /**
         * This uses the same id as bodyContainer, so body visibility and refresh state are set on
         * one view.
         */
        override val refreshLayout: SwipeRefreshLayout = view.findViewById(ViewIds.infoLayout)
        override val titleView: TextView = view.findViewById(ViewIds.infoTitle)
        override val subtitleView: TextView = view.findViewById(ViewIds.infoSubtitle)
        override val iconView: ImageView = view.findViewById(ViewIds.infoIcon)
        override val actionButton: Button = view.findViewById(ViewIds.infoButton)

        override var ui: PaymentPostSettleContentUI? = null

        override fun renderUI(newUI: PaymentPostSettleContentUI) =
            SettleContentBindings.render(this, newUI)

        override fun createContentEvents(scope: CoroutineScope): PaymentPostSettleContentEventUI =
            SettleContentBindings.createContentEvents(this, scope)
    }

    object SettleContentBindings {
        /**
         * Copies every field of the data state onto the views; each display flag maps to VISIBLE
         * or GONE, except the subtitle's.
         */
        private fun bindState(view: SettleContentView, state: PaymentPostSettleContentDataUI) {
            view.headerContainer.visibility =
                if (state.contentLayoutDisplay.isVisible()) View.VISIBLE else View.GONE

            view.summaryContainer.visibility =
                if (state.loadingDataUI.visible.isVisible()) View.VISIBLE else View.GONE

            view.bodyContainer.visibility =
                if (state.infoDataUI.bodyVisible.isVisible()) View.VISIBLE else View.GONE

            view.refreshLayout.isRefreshing = state.infoDataUI.isRefreshing
            view.refreshLayout.isEnabled = state.infoDataUI.isRefreshEnabled

            view.titleView.visibility =
                if (state.infoDataUI.titleVisible.isVisible()) View.VISIBLE else View.GONE

            view.titleView.text = state.infoDataUI.titleText

            // A hidden subtitle becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            view.subtitleView.visibility =
                if (state.infoDataUI.subtitleVisible.isVisible()) View.VISIBLE else View.INVISIBLE

            view.subtitleView.text = state.infoDataUI.subtitleText

            view.iconView.visibility =
                if (state.infoDataUI.iconVisible.isVisible()) View.VISIBLE else View.GONE

            // The icon is bound with the dim filter even when it is hidden.
            view.iconView.bindImage(state.infoDataUI.icon, ImageFilter.DimFilter)

            view.actionButton.visibility =
                if (state.infoDataUI.actionVisible.isVisible()) View.VISIBLE else View.GONE

            view.actionButton.text = state.infoDataUI.actionText
        }

        fun render(view: SettleContentView, newUI: PaymentPostSettleContentUI) {
            // The data is compared with equals against the last UI, so an unchanged state skips
            // all view writes. The first render always binds, since the stored UI is null.
            if (view.ui?.dataUI != newUI.dataUI) {
                bindState(view, newUI.dataUI)
            }

            // The UI is stored even when its data is unchanged, so the collectors always read
            // event params from the latest UI.
            view.ui = newUI
        }

        /**
         * Each call creates new shared streams that start in the scope at once and stay active
         * until the scope is cancelled.
         */
        fun createContentEvents(
            view: SettleContentView,
            scope: CoroutineScope,
        ): PaymentPostSettleContentEventUI {
            val refreshes = view.refreshLayout.refreshes()
            // Each refresh gesture is mapped through ContentRefreshCollector. flowOn makes the
            // upstream collection run on Dispatchers.IO, and shareIn lets several subscribers
            // share one upstream with no replay, so events fired while nobody collects are lost.
            val refreshEventUI = object : Flow<PostPaymentIntentSybebexParams> {
                override suspend fun collect(collector: FlowCollector<PostPaymentIntentSybebexParams>) =
                    refreshes.collect(
                        ContentRefreshCollector(
                            collector,
                            view,
                        ),
                    )
            }.flowOn(Dispatchers.IO)
                .shareIn(
                    scope,
                    SharingStarted.Eagerly,
                )

            val clicks = view.actionButton.clicks()
            // This is built the same way as the refresh stream, but it is fed by action button
            // clicks through ContentButtonCollector.
            val buttonEventUI = object : Flow<PostPaymentIntentSybebexParams> {
                override suspend fun collect(collector: FlowCollector<PostPaymentIntentSybebexParams>) =
                    clicks.collect(
                        ContentButtonCollector(
                            collector,
                            view,
                        ),
                    )
            }.flowOn(Dispatchers.IO)
                .shareIn(
                    scope,
                    SharingStarted.Eagerly,
                )

            // Both streams are already collecting when this returns, because
            // SharingStarted.Eagerly starts them at shareIn.
            return PaymentPostSettleContentEventUI(
                buttonEventUI = buttonEventUI,
                refreshEventUI = refreshEventUI,
            )
        }

        // Emits the current event params for each click, skipping it while none are set.
        private class ContentButtonCollector(
            private val collector: FlowCollector<PostPaymentIntentSybebexParams>,
            private val view: SettleContentView,
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                val params = view.ui?.eventParamsUI
                if (params != null) {
                    collector.emit(params)
                }
            }
        }

        // Emits the current event params for each refresh, skipping it while none are set.
        private class ContentRefreshCollector(
            private val collector: FlowCollector<PostPaymentIntentSybebexParams>,
            private val view: SettleContentView,
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                val params = view.ui?.eventParamsUI
                if (params != null) {
                    collector.emit(params)
                }
            }
        }
    }
}

// The names the settle content bindings read on the shared loading and info data.
private val app.ui.loading.CommonLoadingData.visible get() = layoutDisplay
/**
 * Body visibility reads layoutDisplay on the info data, just as visible reads it on the loading
 * data, so the summary and body each follow their own flag.
 */
private val app.ui.model.CommonInfoDataUI.bodyVisible get() = layoutDisplay
private val app.ui.model.CommonInfoDataUI.titleVisible get() = titleDisplay
private val app.ui.model.CommonInfoDataUI.subtitleVisible get() = subtitleDisplay
private val app.ui.model.CommonInfoDataUI.iconVisible get() = imageDisplay
private val app.ui.model.CommonInfoDataUI.icon get() = imageIcon
private val app.ui.model.CommonInfoDataUI.actionVisible get() = buttonDisplay
private val app.ui.model.CommonInfoDataUI.actionText get() = buttonText
