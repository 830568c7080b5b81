/*
 * Binds a topbar item to a toolbar and builds that toolbar's event bundle. It carries navigation
 * clicks, plus clicks on one menu item that are turned into the current item's filterRoad. render
 * stores the latest non-null item, and the menu flow reads that stored item only at click time. So
 * a click before any render, or while filterRoad is null, emits nothing. ToolbarHolderImpl sets up
 * the action bar, view holder and menu once at construction and passes both calls to the private
 * helper.
 */
package com.braredor.ui.main.home.babysitter

import android.view.MenuItem
import android.view.View
import com.braredor.ColorResIds
import com.braredor.ViewResIds
import com.braredor.kmm.feature.home.sybebex.FennozoHomeBSTopbarEventUI as HomeBottomSheetTopbarEvents
import com.braredor.kmm.feature.home.sybebex.Topbar as TopbarItem
import com.braredor.util.behavior.itemClicks
import com.braredor.util.toolbar.ScrollTitleHost
import drawables.DrawableRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal interface ToolbarHolder {
    fun render(item: TopbarItem?)
    fun createFlow(scope: CoroutineScope): HomeBottomSheetTopbarEvents
    val toolbar: ScrollTitleHost
    var state: TopbarItem?

    private object ToolbarHelper {

        fun render(holder: ToolbarHolder, item: TopbarItem?
        ) {
            // A null item keeps the previous toolbar contents and stored state.
            if (item == null) return
            holder.toolbar.bindTopbarData(item)
            holder.state = item
        }

        fun createFlow(holder: ToolbarHolder, scope: CoroutineScope
        ): HomeBottomSheetTopbarEvents = HomeBottomSheetTopbarEvents(
            holder.toolbar.navigationClicks(scope).events(),
            holder.toolbar.toolbar.itemClicks().let {
                // First wrapper: only clicks on the item with id viewResId2 pass through; every
                // other menu item is dropped here.
                object : Flow<MenuItem> {
                    override suspend fun collect(collector: FlowCollector<MenuItem>) = it.collect(MenuItemFilter(collector))
                }
            }.let {
                // Second wrapper: each click that passes is turned into the stored item's
                // filterRoad.
                object : Flow<Any?> {
                    override suspend fun collect(
                        collector: FlowCollector<Any?>
                    ) {
                        it.collect(MenuItemClickCollector(collector, holder))
                    }
                }
            },
        )

        class MenuItemFilter(private val collector: FlowCollector<MenuItem>) : FlowCollector<MenuItem> {
            override suspend fun emit(value: MenuItem) { if (value.itemId == ViewResIds.viewResId2) collector.emit(value) }
        }

        class MenuItemClickCollector(private val collector: FlowCollector<Any?>, private val holder: ToolbarHolder) : FlowCollector<MenuItem> {
            override suspend fun emit(value: MenuItem) {
                // The clicked MenuItem itself is not used; only the stored state decides what is
                // emitted, and nothing is emitted when state or filterRoad is null.
                holder.state?.filterRoad?.let { collector.emit(it) }
            }
        }
    }

    class ToolbarHolderImpl(view: View) : ToolbarHolder {
        override val toolbar =
            ScrollTitleHost.ScrollTitleView(view).also {
                // Runs once per holder, and the menu inflated below is what itemClicks later
                // observes.
                it.setupActionBar(null, "", DrawableRes.toolbarIcon)
                it.bindViewHolder(null, null, null)
                it.toolbar.inflateMenu(ColorResIds.colorResId)
            }
        override var state: TopbarItem? = null
        override fun render(item: TopbarItem?) = ToolbarHelper.render(this, item)
        override fun createFlow(scope: CoroutineScope) = ToolbarHelper.createFlow(this, scope)
    }
}
