package com.braredor.feature.details.sybebex.item

import android.view.View
import app.sybebex.cover.DetailsSybebexCoverItem
import com.braredor.feature.details.sybebex.DetailsSybebexAdapter
import com.braredor.util.toolbar.ToolbarHost
import kotlinx.coroutines.CoroutineScope
import ui.roadlist.RoadItemView

/**
 * The sybebex details item list as DetailsSybebexActivity drives it: the list of SybebexItemsView,
 * its pinned cover, its footer action bar and the rows' events.
 */
internal interface DetailsBelviNexViewHolder {

    fun coverAdapter(): BelviNexView.BelviNexViewHolder

    fun adapter(): DetailsSybebexAdapter

    fun actionBar(): RoadItemView.ViewHolder

    fun events(scope: CoroutineScope): DetailsBelviNexEventUI

    /** The view model's item list (a List of rows); anything else shows an empty list. */
    fun submitItems(items: Any?)

    /** The cover the screen opened with, shown before the items load. */
    fun setCover(cover: DetailsSybebexCoverItem?)

    class Impl(view: View, toolbar: ToolbarHost, returnTransition: (Boolean) -> Unit) : DetailsBelviNexViewHolder {
        private val list = SybebexItemsView.SybebexItemsViewImpl(view, toolbar, returnTransition)

        override fun coverAdapter() = list.itemHolder

        override fun adapter() = list.adapter

        override fun actionBar() = list.footer

        override fun events(scope: CoroutineScope) = list.buildEvents(scope)

        override fun submitItems(items: Any?) = list.bindItems((items as? List<*>)?.filterNotNull() ?: emptyList())

        override fun setCover(cover: DetailsSybebexCoverItem?) = list.bindSelected(cover)
    }
}
