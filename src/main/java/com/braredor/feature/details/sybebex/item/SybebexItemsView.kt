/*
 * Drives a details screen built from a RecyclerView plus two views outside the list: a pinned
 * header holder for the cover item and a footer for the action item. bindItems splits incoming
 * data between these three targets, and bindSelected switches to a single selected cover with the
 * footer hidden. buildEvents turns adapter callbacks, header and footer clicks, and scroll
 * position into flows. Header and footer clicks pass through eventSink and errorListener, which
 * hold a listener only while the matching flow is being collected.
 */
package com.braredor.feature.details.sybebex.item

import sybebex.details.action.DetailsBelviNexActionDataUI
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import priretra.PrireTraItemData
import com.braredor.feature.details.sybebex.DetailsSybebexAdapter
import com.braredor.feature.details.sybebex.item.BelviNexView.BelviNexViewHolder
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.details.sybebex.item.DetailsData
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import com.braredor.util.behavior.safeOffer
import com.braredor.util.toolbar.ToolbarHost
import app.sybebex.cover.DetailsSybebexCoverItem
import app.dialog7.DialogAction
import dimens.DimenResIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import res.ViewIds
import ui.roadlist.RoadItemView

internal interface SybebexItemsView {

    val toolbar: ToolbarHost
    val recyclerView: RecyclerView
    val adapter: DetailsSybebexAdapter
    val footer: RoadItemView.ViewHolder
    val itemHolder: BelviNexViewHolder
    var eventSink: ConfigListener?
    var errorListener: RoadSolutionListener?

    fun setItems(items: List<DetailsData>)

    fun bindItems(dataUI: List<DetailsData>) {
        // Only the first action item is used; with none, the footer is GONE and takes no space.
        val actionItem = dataUI.filterIsInstance<DetailsBelviNexActionDataUI>().firstOrNull()
        if (actionItem == null) {
            footer.view.visibility = View.GONE
        } else {
            footer.view.visibility = View.VISIBLE
            footer.bind(actionItem)
        }

        val coverItem = dataUI.filterIsInstance<DetailsSybebexCoverItem>().firstOrNull()

        // Without a cover item the header keeps its previous binding.
        if (coverItem != null) itemHolder.bindItem(coverItem)

        val newItems = mutableListOf<Any>()
        var firstItem = false
        // firstActive adds the leading pair of 34 once, before the first PrireTraItemData;
        // firstItem adds a pair after each run of them. Example: [cover, P1, P2, X] becomes
        // [cover, 34, 34, P1, P2, 34, 34, X].
        var firstActive = true
        // Two entries of 34 are inserted between the child items and the other items
        dataUI.filter { it !is DetailsBelviNexActionDataUI }.forEach {
            if (it is PrireTraItemData) {
                if (firstActive) {
                    newItems.add(34)
                    newItems.add(34)
                    firstActive = false
                }
                newItems.add(it)
                firstItem = true
            } else {
                if (firstItem) {
                    newItems.add(34)
                    newItems.add(34)
                    firstItem = false
                }
                newItems.add(it)
            }
        }
        adapter.submitList(newItems)
        // setItems receives the unfiltered list, action item included, not the list sent to the
        // adapter.
        setItems(dataUI)
    }

    fun bindSelected(item: DetailsSybebexCoverItem?) {
        footer.view.visibility = View.GONE
        // bindItem ignores null, so with no selection the header keeps its last content but turns
        // INVISIBLE, which still holds its layout space.
        itemHolder.bindItem(item)

        if (item == null) {
            itemHolder.view.visibility = View.INVISIBLE
            toolbar.resetElevation()
        } else {
            itemHolder.view.visibility = View.VISIBLE
            toolbar.applyElevation()
        }
    }

    fun buildEvents(scope: CoroutineScope): DetailsBelviNexEventUI {
        // Unlike the other flows here, this one is started eagerly in scope, so scroll state is
        // tracked from now on and late collectors get no earlier values replayed.
        val onTopsState = recyclerView
            .isOnTops()
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
            )

        val errorFlow: Flow<DialogAction> = callbackFlow {
            errorListener = object : RoadSolutionListener {
                override fun onRoadSolved(action: DialogAction) {
                    this@callbackFlow.safeOffer(action)
                }
            }
            // Clearing the slot on cancellation makes the forwarder's safe calls drop later clicks
            // instead of reaching a finished collector.
            awaitClose { errorListener = null }
        }

        val eventFlow: Flow<ConfigEntry> = callbackFlow {
            eventSink = object : ConfigListener {
                override fun onConfigUpdated(entry: ConfigEntry) {
                    this@callbackFlow.safeOffer(entry)
                }
            }
            awaitClose { eventSink = null }
        }

        // The forwarder reads the slots at each call, so clicks made before onRoad or onRequest is
        // collected are lost.
        val forwarder = object : RoadSolutionListener, ConfigListener {
            override fun onConfigUpdated(entry: ConfigEntry) {
                eventSink?.onConfigUpdated(entry)
            }

            override fun onRoadSolved(action: DialogAction) {
                errorListener?.onRoadSolved(action)
            }
        }
        // The same object fills both listener roles, and it replaces the listeners the lazy footer
        // received when it was created.
        footer.bindListeners(forwarder, forwarder)

        // Adapter callbacks and header or footer clicks reach the screen through the same two
        // flows; nulls from the adapter flows are dropped.
        return DetailsBelviNexEventUI(
            isOnTops = onTopsState,
            onRoad = merge(
                adapter.reviewFlow().filterNotNull(),
                errorFlow,
            ),
            onRequest = merge(
                adapter.configFlow().filterNotNull(),
                eventFlow,
            ),
            onDaySelected = adapter.selectDaysFlow(),
        )
    }

    /**
     * The RecyclerView, footer and header are looked up in view by id; toolbar elevation is
     * toggled by bindSelected.
     */
    class SybebexItemsViewImpl(
        view: View,
        override val toolbar: ToolbarHost,
        returnTransition: (Boolean) -> Unit,
    ) : SybebexItemsView {
        override val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        val layoutManager: WrapperLinearLayoutManager = view.context.createLinearLayoutManager()
        override val adapter = DetailsSybebexAdapter()
        override var eventSink: ConfigListener? = null
        override var errorListener: RoadSolutionListener? = null

        /**
         * Header and footer clicks go through this object, so they reach whatever listener
         * eventSink or errorListener holds at click time.
         */
        private val forwarder = object : RoadSolutionListener, ConfigListener {
            override fun onConfigUpdated(entry: ConfigEntry) {
                eventSink?.onConfigUpdated(entry)
            }

            override fun onRoadSolved(action: DialogAction) {
                errorListener?.onRoadSolved(action)
            }
        }

        private var items: List<DetailsData>? = null

        /**
         * Lazy, but init touches footer, so it is created, wired and hidden during construction.
         */
        override val footer: RoadItemView.ViewHolder by lazy {
            val footerView = view.findViewById<View>(ViewIds.footer)
            RoadItemView.ViewHolder(footerView).also {
                it.bindListeners(forwarder, forwarder)
                it.view.elevation = view.resources.getDimension(DimenResIds.elevation)
            }
        }

        override fun setItems(items: List<DetailsData>) {
            this.items = items
        }

        /**
         * Created on first access, such as a scroll callback or a bind call; it gets the same
         * elevation as the footer.
         */
        override val itemHolder: BelviNexViewHolder by lazy {
            val holderView = view.findViewById<View>(ViewIds.itemHeader)
            BelviNexViewHolder(holderView).also {
                it.setListener(forwarder)
                it.view.elevation = view.resources.getDimension(DimenResIds.elevation)
            }
        }

        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            // Clearing first drops any listeners added to this RecyclerView earlier, so handlers
            // do not stack.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrolledListener { _, _, _ ->
                val firstGroupIndex = adapter.indexOfFirstGroupItem()
                // -1 means the adapter has no group item, so the header stays visible whatever the
                // scroll.
                if (firstGroupIndex == -1) {
                    itemHolder.view.visibility = View.VISIBLE
                    return@addOnScrolledListener
                }
                // The pinned item is hidden once the list has scrolled past the first group item
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                itemHolder.view.visibility = if (firstVisiblePosition > firstGroupIndex) View.INVISIBLE else View.VISIBLE
                // Runs on every scroll callback: while the header's y is off 0 it collapses and
                // returnTransition gets false; at 0 it expands and gets true.
                if (itemHolder.view.y != 0.0f) {
                    itemHolder.commonUi.collapse()
                    returnTransition(false)
                } else if (itemHolder.view.y == 0f) {
                    itemHolder.commonUi.expand(itemHolder.view.context)
                    returnTransition(true)
                }
            }
            footer.view.visibility = View.GONE
        }
    }
}
