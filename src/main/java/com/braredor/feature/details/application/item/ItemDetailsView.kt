/*
 * Drives a details screen made of a RecyclerView list, a header that shows and hides, a sticky
 * footer and a toolbar whose progress follows scrolling. ItemViewImpl wires the list, layout
 * manager and adapter in its init block. A scroll listener there maps the header's on-screen
 * position to toolbar progress and shows the footer once the first contact row scrolls to the top.
 * bindItemsWithSeparators sends the first action item to the header and the first contact item to
 * the footer, and gives the rest, padded with separator entries, to the adapter. createItemsState
 * exposes top-of-list state and road events; header and footer clicks reach its listener through
 * CallbackForwarder.
 */
package com.braredor.feature.details.application.item

import app.details3.ApplicationDetailsAction
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.details.application.item.DetailsApplicationItem
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.util.postToHandler
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import com.braredor.util.behavior.trySendSafely
import com.braredor.util.toolbar.TitledToolbar
import details2.ContactItemData
import details.application.description.DetailsApplicationItemDescriptionDataUI
import app.dialog7.DialogAction
import dimens.DimenResIds
import details.divider.DividerMarginItem
import header.HeaderViewHolder
import ids.ViewIds
import ui.itemholder.LoadableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import app.intent.RoadSolutionListener
import app.listitem.ListItemView

interface ItemDetailsView {

    val toolbar: TitledToolbar
    val header: LoadableItem.ItemViewHolder
    val footer: ListItemView.ListItemViewHolder

    val adapter: DetailsApplicationAdapter
    val recyclerView: RecyclerView
    /**
     * Holds the unfiltered list from the last bind; null until the first bind.
     */
    var items: List<DetailsApplicationItem>?

    var callback: RoadSolutionListener?

    fun observeState(scope: CoroutineScope): DetailsApplicationItemEventUi

    fun setFooterVisibility(visibility: Int)
    fun bindItems(items: List<DetailsApplicationItem>)

    class ItemViewImpl(view: View, override val toolbar: TitledToolbar) : ItemDetailsView {

        override var items: List<DetailsApplicationItem>? = null
        override var callback: RoadSolutionListener? = null
        override val recyclerView = view.findViewById<RecyclerView>(ViewIds.applicationItemList)

        private val layoutManager: WrapperLinearLayoutManager = createLinearLayoutManager(view.context)

        override val adapter = DetailsApplicationAdapter()

        // Lazy so it can read scrollListener; the init block touches header and footer, so both
        // are built during construction.
        override val header by lazy {
            LoadableItem.ItemViewHolder(view.findViewById(ViewIds.applicationItemHeader))
                .apply {
                    setClickListener(scrollListener)
                    rootView.elevation = view.resources.getDimension(DimenResIds.elevation)
                }
        }

        override val footer by lazy {
            ListItemView.ListItemViewHolder(view.findViewById(ViewIds.applicationItemFooter)).apply {
                setListener(scrollListener)
                itemView.elevation = view.resources.getDimension(DimenResIds.elevation)
            }
        }

        // Must stay above the init block: init forces the lazy header and footer, which read this
        // field, and a later declaration would still be null then.
        private val scrollListener = CallbackForwarder(this)


        init {
            recyclerView.also {
                it.adapter = adapter
                it.layoutManager = layoutManager
                it.setHasFixedSize(true)
            }

            // Queues a fully expanded toolbar state through postToHandler, so it runs after the
            // constructor has returned.
            postToHandler {
                toolbar.updateProgress(1f)
            }

            // Drops any earlier scroll listeners so only the one below drives the toolbar and
            // footer.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrolledListener { recyclerView, dx, dy ->
                val firstItemIndex = layoutManager.findFirstVisibleItemPosition()

                // update toolbar progress from the header position
                (recyclerView.findViewHolderForAdapterPosition(0) as? HeaderViewHolder)?.let { header ->
                    if (firstItemIndex >= 1) {
                        // A row past the header is first on screen, so the header is fully
                        // scrolled away.
                        toolbar.updateProgress(0f)
                    } else {
                        val startY = header.topView.y
                        val endY = header.bottomView.y + header.bottomView.height

                        // Example: startY 20, endY 120, rootView.y -70. Neither bound is crossed
                        // (-50 < 0 < 50), so progress = 1 - (70 - 20) / 100 = 0.5.
                        val progress = when {
                            0f <= startY + header.rootView.y -> 1f
                            0f >= endY + header.rootView.y -> 0f
                            else -> {
                                1f - (-header.rootView.y - startY) / (endY - startY)
                            }
                        }

                        toolbar.updateProgress(progress)
                    }
                } ?: run {
                    // Position 0 is either not laid out or not a header holder, so the toolbar is
                    // treated as collapsed.
                    toolbar.updateProgress(0f)
                }

                // show the sticky footer once the first visible item reaches the contact item
                adapter.findFirstContactItemIndex()
                    .takeIf { it != -1 }
                    ?.let {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(it)

                        // The visibility checks make each switch happen once per crossing, and
                        // syncProgressWith carries state from the list row to the footer and back
                        // again.
                        if (firstItemIndex >= it) {
                            if (footer.itemView.visibility != View.VISIBLE) {
                                setFooterVisibility(View.VISIBLE)
                                (viewHolder as? ListItemView)?.syncProgressWith(footer)
                            }
                        } else {
                            if (footer.itemView.visibility == View.VISIBLE) {
                                footer.syncProgressWith(viewHolder as? ListItemView)
                                setFooterVisibility(View.INVISIBLE)
                            }
                        }
                    }
            }

            // The footer starts invisible and the header gone until data is bound.
            setFooterVisibility(View.INVISIBLE)
            header.rootView.visibility = View.GONE
        }

        override fun observeState(scope: CoroutineScope): DetailsApplicationItemEventUi {
            return createItemsState(scope)
        }

        override fun bindItems(items: List<DetailsApplicationItem>) {
            bindItemsWithSeparators(items)
        }

        override fun setFooterVisibility(visibility: Int) {
            applyFooterVisibility(visibility)
        }
    }

    /**
     * Reads owner.callback on each call, so it forwards to whatever listener is installed at that
     * moment.
     */
    private class CallbackForwarder(private val owner: ItemDetailsView) : RoadSolutionListener {

        override fun onRoadSolved(action: DialogAction) {
            owner.callback?.onRoadSolved(action)
        }
    }
}

/**
 * isOnTops is shared eagerly, so it is tracked from creation whether or not anyone collects it,
 * and repeated values are dropped.
 */
internal fun ItemDetailsView.createItemsState(scope: CoroutineScope) =
    DetailsApplicationItemEventUi(
        isOnTops = recyclerView
            .isOnTops()
            .flowOn(Dispatchers.Main)
            .distinctUntilChanged()
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly
            ),
        onRoad = merge(
            adapter.observeEvents(),
            callbackFlow {
                // While collected, this listener occupies the single callback slot. Header and
                // footer actions therefore arrive on the same flow as the adapter's events.
                callback = object : RoadSolutionListener {
                    override fun onRoadSolved(action: DialogAction) {
                        trySendSafely(action)
                    }
                }
                // Clears the slot when collection stops, so CallbackForwarder then forwards
                // nothing.
                awaitClose {
                    callback = null
                }
            }
        )
    )

internal fun ItemDetailsView.applyFooterVisibility(visibility: Int) {
    footer.itemView.visibility = visibility
    // A visible footer resets the toolbar elevation. Invisible or gone applies the elevation.
    if (visibility == View.VISIBLE) {
        toolbar.resetElevation()
    } else {
        toolbar.applyElevation()
    }
}

internal fun ItemDetailsView.bindItemsWithSeparators(dataUI: List<DetailsApplicationItem>) {
    // set header
    dataUI.filterIsInstance<ApplicationDetailsAction>()
        .firstOrNull()
        .let {
            // Only the first action item is used for the header. All action items are filtered out
            // of the body below.
            if (it == null) {
                header.rootView.visibility = View.GONE
            } else {
                header.rootView.visibility = View.VISIBLE
                header.bind(it)
            }
        }

    // set footer
    dataUI.filterIsInstance<ContactItemData>()
        .firstOrNull()
        .let {
            if (it == null) {
                // With a contact item present, visibility is left to the scroll listener; without
                // one the footer is removed from layout.
                setFooterVisibility(View.GONE)
            } else {
                footer.bindItem(it)
            }
        }

    // set body
    val separator = 34
    val layoutable = mutableListOf<Any>()

    dataUI
        .filter { it !is ApplicationDetailsAction }
        .forEach {
            when (it) {
                is DividerMarginItem -> {
                    // Only the divider with this exact id is followed by a pair of separators.
                    if (it.dividerId == "application_action-description") {
                        layoutable += it
                        layoutable += separator
                        layoutable += separator
                    } else {
                        layoutable += it
                    }
                }
                is DetailsApplicationItemDescriptionDataUI -> {
                    layoutable += it
                    layoutable += separator
                    layoutable += separator
                }
                is ContactItemData -> {
                    // Up to two trailing separators are dropped before a contact item, which then
                    // gets one of its own. Example: [description, 34, 34] plus contact gives
                    // [description, contact, 34].
                    if (layoutable.lastOrNull() == separator) layoutable.removeLast()
                    if (layoutable.lastOrNull() == separator) layoutable.removeLast()
                    layoutable += it
                    layoutable += separator
                }
                else -> {
                    layoutable += it
                }
            }
        }

    // The header item is absent from this list, but contact items stay, so the scroll listener can
    // find them by index.
    adapter.submitList(layoutable)
    // Stores the raw input rather than the padded list sent to the adapter.
    items = dataUI
}
