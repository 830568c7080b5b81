/*
 * Binds a CommonInfoDataUI to an empty-state panel with a title, a subtitle, an outlined icon, two
 * tappable texts and a swipe refresh layout, and exposes refreshes and taps as shared flows.
 * EmptyStateViewDefaults holds the binding and event wiring as functions of the interface.
 * EmptyStateViewImpl resolves the views by id and forwards to those functions. The same model
 * fields drive it as in the button variant, with the icon added and the button fields driving
 * empty1View.
 */
package com.braredor.ui.card.carddynamic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.ImageFilter
import com.braredor.ui.util.applyRefreshColors
import com.braredor.ui.util.bindImage
import com.braredor.util.behavior.clicks
import com.braredor.util.behavior.refreshes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import app.ui.model.CommonInfoDataUI
import res.ViewIds

interface EmptyStateView {
    val titleView: TextView?
    val subtitleView: TextView?
    val iconView: ImageView?
    val empty1View: TextView?
    val empty2View: TextView?
    val refreshLayout: SwipeRefreshLayout?

    fun bindUI(info: CommonInfoDataUI?)

    fun createEventUI(scope: CoroutineScope): CommonEmptyEventUI

    object EmptyStateViewDefaults {
        fun applyRefreshStyle(self: EmptyStateView) {
            self.refreshLayout?.applyRefreshColors()
        }

        fun bindState(self: EmptyStateView, info: CommonInfoDataUI?) {
            // A null info returns before any view is touched, keeping the previous state on
            // screen.
            info ?: return
            self.refreshLayout?.visibility = if (isVisible(info.layoutDisplay)) View.VISIBLE else View.GONE
            self.titleView?.visibility = if (isVisible(info.titleDisplay)) View.VISIBLE else View.GONE
            self.titleView?.text = info.titleText
            self.subtitleView?.visibility = if (isVisible(info.subtitleDisplay)) View.VISIBLE else View.GONE
            self.subtitleView?.text = info.subtitleText
            // Visibility and image are set independently, so a GONE icon still receives imageIcon
            // through bindImage with the outline filter.
            self.iconView?.visibility = if (isVisible(info.imageDisplay)) View.VISIBLE else View.GONE
            self.iconView?.bindImage(info.imageIcon, ImageFilter.OutlineFilter)
            // empty1View reuses the model's button visibility and text. empty2View is not touched
            // by this bind and keeps whatever the layout gives it.
            self.empty1View?.visibility = if (isVisible(info.buttonDisplay)) View.VISIBLE else View.GONE
            self.empty1View?.text = info.buttonText
            // isEnabled gates the pull gesture and isRefreshing shows or stops the spinner, both
            // taken from the model on each bind.
            self.refreshLayout?.isEnabled = info.isRefreshEnabled
            self.refreshLayout?.isRefreshing = info.isRefreshing
        }

        fun createEventUI(self: EmptyStateView, scope: CoroutineScope): CommonEmptyEventUI {
            // Shared eagerly in scope, so collection starts at once and lasts until scope is
            // cancelled. With no replay, a gesture made before the first collector arrives is
            // dropped.
            val refreshEventUI = self.refreshLayout?.refreshes()
                ?.flowOn(Dispatchers.Main)
                ?.shareIn(scope, SharingStarted.Eagerly)

            // Each tap flow is null when its view is missing, so collectors must handle a null
            // empty1EventUI or empty2EventUI.
            val empty1EventUI = self.empty1View?.clicks()
                ?.flowOn(Dispatchers.IO)
                ?.shareIn(scope, SharingStarted.Eagerly)

            val empty2EventUI = self.empty2View?.clicks()
                ?.flowOn(Dispatchers.IO)
                ?.shareIn(scope, SharingStarted.Eagerly)

            return CommonEmptyEventUI(
                refreshEventUI = refreshEventUI,
                empty1EventUI = empty1EventUI,
                empty2EventUI = empty2EventUI
            )
        }
    }

    class EmptyStateViewImpl(view: View) : EmptyStateView {
        /**
         * Title, subtitle and refresh layout are declared non-null, so construction throws if the
         * layout lacks any of these three ids. The icon and both tap views may be absent.
         */
        override val titleView: TextView = view.findViewById(ViewIds.emptyTitle)
        override val subtitleView: TextView = view.findViewById(ViewIds.emptySubtitle)
        override val iconView: ImageView? = view.findViewById(ViewIds.emptyImage)
        override val empty1View: TextView? = view.findViewById(ViewIds.emptyButton1)
        override val empty2View: TextView? = view.findViewById(ViewIds.emptyButton2)
        override val refreshLayout: SwipeRefreshLayout = view.findViewById(ViewIds.emptyRefresh)

        init {
            // Colors the refresh spinner once, and later binds leave the colors alone.
            applyRefreshStyle()
        }

        fun applyRefreshStyle() {
            EmptyStateViewDefaults.applyRefreshStyle(this)
        }

        override fun bindUI(info: CommonInfoDataUI?) {
            EmptyStateViewDefaults.bindState(this, info)
        }

        override fun createEventUI(scope: CoroutineScope): CommonEmptyEventUI {
            return EmptyStateViewDefaults.createEventUI(this, scope)
        }
    }
}
