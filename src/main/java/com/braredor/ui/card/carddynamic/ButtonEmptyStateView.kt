/*
 * Binds a CommonInfoDataUI to an error panel with a title, a subtitle, one action button and a
 * swipe refresh layout, and turns refresh gestures and button taps into shared flows. The
 * interface only declares the views. ButtonEmptyStateViewDefaults holds the logic as functions
 * that take the view as a parameter. ButtonEmptyStateViewImpl looks the views up by id and
 * forwards to those functions. Construct the Impl, call bindUI for each new state, and call
 * createEventUI with the scope that should own event collection.
 */
package com.braredor.ui.card.carddynamic

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.applyRefreshColors
import com.braredor.util.behavior.clicks
import com.braredor.util.behavior.refreshes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import app.ui.model.CommonInfoDataUI
import res.ViewIds

interface ButtonEmptyStateView {
    val titleView: TextView?
    val subtitleView: TextView?
    val actionButton: AppCompatButton?
    val refreshLayout: SwipeRefreshLayout?

    fun bindUI(info: CommonInfoDataUI?)

    fun createEventUI(scope: CoroutineScope): CommonErrorEventUI

    object ButtonEmptyStateViewDefaults {
        fun applyRefreshStyle(self: ButtonEmptyStateView) {
            self.refreshLayout?.applyRefreshColors()
        }

        fun bindState(self: ButtonEmptyStateView, info: CommonInfoDataUI?) {
            // A null info returns before any view is touched, so the screen keeps whatever the
            // previous bind set.
            info ?: return
            // Each missing view is skipped by the safe call. A hidden flag maps to GONE rather
            // than INVISIBLE, so the view also gives up its layout space.
            self.refreshLayout?.visibility = if (isVisible(info.layoutDisplay)) View.VISIBLE else View.GONE
            self.titleView?.visibility = if (isVisible(info.titleDisplay)) View.VISIBLE else View.GONE
            self.titleView?.text = info.titleText
            self.subtitleView?.visibility = if (isVisible(info.subtitleDisplay)) View.VISIBLE else View.GONE
            self.subtitleView?.text = info.subtitleText
            self.actionButton?.visibility = if (isVisible(info.buttonDisplay)) View.VISIBLE else View.GONE
            self.actionButton?.text = info.buttonText
            // Both values come straight from the model on every bind: the pull gesture works only
            // while isRefreshEnabled is true, and isRefreshing shows or stops the spinner.
            self.refreshLayout?.isEnabled = info.isRefreshEnabled
            self.refreshLayout?.isRefreshing = info.isRefreshing
        }

        fun createEventUI(self: ButtonEmptyStateView, scope: CoroutineScope): CommonErrorEventUI {
            // Eagerly starts collecting the gesture source as soon as the flow is built and keeps
            // it until scope is cancelled. With no replay, a refresh emitted before anyone
            // collects is lost. A missing refreshLayout yields a null flow.
            val refreshEventUI = self.refreshLayout?.refreshes()
                ?.flowOn(Dispatchers.Main)
                ?.shareIn(scope, SharingStarted.Eagerly)

            // Taps on the action button become errorEventUI, which is null when the layout has no
            // button.
            val errorEventUI = self.actionButton?.clicks()
                ?.flowOn(Dispatchers.Main)
                ?.shareIn(scope, SharingStarted.Eagerly)

            return CommonErrorEventUI(
                refreshEventUI = refreshEventUI,
                errorEventUI = errorEventUI
            )
        }
    }

    class ButtonEmptyStateViewImpl(view: View) : ButtonEmptyStateView {
        /**
         * Every lookup may return null and every use of these views is null-safe, so a layout
         * lacking any of these ids still binds.
         */
        override val refreshLayout: SwipeRefreshLayout? = view.findViewById(ViewIds.errorRefresh)
        override val titleView: TextView? = view.findViewById(ViewIds.errorTitle)
        override val subtitleView: TextView? = view.findViewById(ViewIds.errorSubtitle)
        override val actionButton: AppCompatButton? = view.findViewById(ViewIds.errorButton)

        init {
            // Refresh colors are applied once at construction, and bindUI never reapplies them.
            applyRefreshStyle()
        }

        fun applyRefreshStyle() {
            ButtonEmptyStateViewDefaults.applyRefreshStyle(this)
        }

        override fun bindUI(info: CommonInfoDataUI?) {
            ButtonEmptyStateViewDefaults.bindState(this, info)
        }

        override fun createEventUI(scope: CoroutineScope): CommonErrorEventUI {
            return ButtonEmptyStateViewDefaults.createEventUI(this, scope)
        }
    }
}
