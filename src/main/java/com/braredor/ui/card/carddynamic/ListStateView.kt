/*
 * Drives the visibility and spinner of a list panel from CommonListData and exposes its
 * pull-to-refresh gesture as a shared flow. ListStateViewImpl finds an optional refresh layout and
 * recycler by id, styles and enables the refresh layout once, then forwards bindUI and
 * createEventUI to ListStateViewDefaults.
 */
package com.braredor.ui.card.carddynamic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.applyRefreshColors
import com.braredor.util.behavior.refreshes
import app.ui.commonlist.CommonListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import res.ViewIds

interface ListStateView {
    val refreshLayout: SwipeRefreshLayout?
    val recyclerView: RecyclerView?

    fun bindUI(info: CommonListData?)

    fun createEventUI(scope: CoroutineScope): CommonListEventUI

    object ListStateViewDefaults {
        fun applyRefreshStyle(self: ListStateView) {
            self.refreshLayout?.applyRefreshColors()
        }

        fun bindState(self: ListStateView, info: CommonListData?) {
            info ?: return
            self.refreshLayout?.visibility = if (isVisible(info.layoutDisplay)) View.VISIBLE else View.GONE
            // When a refresh layout exists, only it is toggled. Without one, the recycler itself
            // follows layoutDisplay, and isRefreshing has nowhere to go.
            if (self.refreshLayout == null) {
                self.recyclerView?.visibility = if (isVisible(info.layoutDisplay)) View.VISIBLE else View.GONE
            }
            self.refreshLayout?.isRefreshing = info.isRefreshing
        }

        fun createEventUI(self: ListStateView, scope: CoroutineScope): CommonListEventUI {
            // Null when the layout has no refresh view. Otherwise it is started eagerly in scope
            // with no replay, so gestures made before a collector arrives are dropped.
            val refreshEventUI = self.refreshLayout?.refreshes()
                ?.flowOn(Dispatchers.Main)
                ?.shareIn(scope, SharingStarted.Eagerly)

            return CommonListEventUI(refreshEventUI = refreshEventUI)
        }
    }

    class ListStateViewImpl(view: View) : ListStateView {
        override val refreshLayout: SwipeRefreshLayout? = view.findViewById(ViewIds.listRefresh)
        override val recyclerView: RecyclerView? = view.findViewById(ViewIds.listRecycler)

        init {
            applyRefreshStyle()
            // Enabled once here because bindState never sets isEnabled, unlike the button and
            // empty variants.
            refreshLayout?.isEnabled = true
        }

        fun applyRefreshStyle() {
            ListStateViewDefaults.applyRefreshStyle(this)
        }

        override fun bindUI(info: CommonListData?) {
            ListStateViewDefaults.bindState(this, info)
        }

        override fun createEventUI(scope: CoroutineScope): CommonListEventUI {
            return ListStateViewDefaults.createEventUI(this, scope)
        }
    }
}
