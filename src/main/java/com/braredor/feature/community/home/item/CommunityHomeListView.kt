/*
 * Keeps a community list's toolbar header in step with scrolling and turns adapter and scroll
 * signals into shared flows. observeState starts eager shared flows for top-of-list state, item
 * clicks and two animation signals, adds scroll listeners and returns the flows in one
 * CommunityHomeItemEventUI. The scroll listeners refresh the header and start the god item's
 * animation. submitItemsWithHeaders refreshes the header, hands the list to the adapter and stores
 * it in items. The header text comes from HeaderTextProvider rows at or above the first visible
 * position, or is cleared while content counts as hidden.
 */
package com.braredor.feature.community.home.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import com.braredor.kmm.feature.community.home.item.CommunityHomeItemData
import com.braredor.util.behavior.isOnTops
import com.braredor.kmm.feature.community.home.item.god.CommunityHomeItemGodData
import com.braredor.ui.community.list.CommunityListAdapter
import com.braredor.ui.community.viewholder.GodItemHolder
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.addScrollStateListener
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.toolbar.ScrollTitleHost
import ui.text.HeaderTextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

interface CommunityHomeListView {

    val toolbar: ScrollTitleHost

    val swipeRefreshLayout: SwipeRefreshLayout

    val recyclerView: RecyclerView

    val adapter: CommunityListAdapter

    val layoutManager: WrapperLinearLayoutManager

    /**
     * True when the list sits at its top or either view is not visible; a list with no fully
     * visible row reports RecyclerView.NO_POSITION (-1), so this first check is false.
     */
    val isContentHidden: Boolean
        get() {
            return layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ||
                swipeRefreshLayout.visibility != View.VISIBLE ||
                recyclerView.visibility != View.VISIBLE
        }

    /**
     * Every call adds three more listeners to recyclerView, and the flows live as long as scope.
     */
    fun observeState(scope: CoroutineScope): CommunityHomeItemEventUI {

        // With eager sharing, collection starts at once. shareIn keeps no replay by default, so
        // values emitted before anyone subscribes are lost.
        // The list's scroll listener is added where the view lives, on the main thread: added from another
        // thread, it raced the listeners added below (the community tab crashed in RecyclerView's listener list).
        val isOnTops = recyclerView.isOnTops()
            .flowOn(Dispatchers.Main)
            .distinctUntilChanged()
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly)

        // flowOn(Dispatchers.Default) moves only the upstream adapter collection off the caller's
        // dispatcher.
        val onClickRoad = adapter.itemFlow()
            .flowOn(Dispatchers.Default)
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly
            )

        val onHasPlayIntroAnimation = adapter.favoriteFlow()
            .flowOn(Dispatchers.Default)
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly
            )

        val onHasPlayGodsAnimation = adapter.godFlow()
            .flowOn(Dispatchers.Default)
            .shareIn(
                scope = scope,
                started = SharingStarted.Eagerly
            )

        // Refreshes the header on every scroll delta, so the title follows the list while it
        // moves.
        recyclerView.addOnScrolledListener { _, _, _ ->
            this.updateStickyHeader()
        }

        // Refreshes the header once more when scrolling settles, after the last delta has been
        // laid out.
        recyclerView.addScrollStateListener { _, newState ->
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                this.updateStickyHeader()
        }

        recyclerView.addOnScrolledListener { _, _, _ ->
            val firstVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val currentList  =adapter.currentList
            // indexOfFirst gives -1 when no god item is present, the same value as
            // RecyclerView.NO_POSITION checked below.
            val godPosition = currentList.indexOfFirst { it is CommunityHomeItemGodData }
            // animateLayout is called on every scroll callback while findLastCompletelyVisibleItemPosition() is at or past the god
            // item. If that row is not laid out, the lookup returns null and nothing happens.
            if (firstVisibleItemPosition >= godPosition && godPosition != RecyclerView.NO_POSITION) {
                (recyclerView.findViewHolderForAdapterPosition(godPosition) as? GodItemHolder)?.animateLayout()
            }
        }

        // Nothing here emits; the returned flows deliver values only to collectors already
        // subscribed.
        return CommunityHomeItemEventUI(
            isOnTops = isOnTops,
            onClickRoad = onClickRoad,
            onHasPlayIntroAnimation = onHasPlayIntroAnimation,
            onHasPlayGodsAnimation = onHasPlayGodsAnimation
        )
    }

    /**
     * The header is refreshed against the list the adapter still holds, before the new one is
     * submitted.
     */
    fun submitItemsWithHeaders(dataUI: List<CommunityHomeItem>) {
        this.updateStickyHeader()
        this.adapter.submitList(
            dataUI
        )
        items = dataUI
    }

    /**
     * Written by submitItemsWithHeaders after each submission.
     */
    var items: List<CommunityHomeItem>?

    private fun updateStickyHeader() {
        // A hidden or top-of-list state binds nulls, which clears the sticky header.
        if (this.isContentHidden) {
            this.toolbar.bindViewHolder(
                holder = null,
                text = null,
                statusText = null)
        } else {
            // Header positions from findFirstVisibleItemPosition() down to 0: the first one found is the title, the second the subtitle

            val userConfirmedPositions = (layoutManager.findFirstVisibleItemPosition() downTo 0)
                .mapNotNull { position ->
                    position.takeIf { adapter.currentList.getOrNull(it) is HeaderTextProvider }
                }

            // Example: first visible row 7 with header rows at 5 and 2 gives title 5 and subtitle
            // 2. An empty list yields -1, the range -1 downTo 0 is empty, and both positions
            // become null.
            val titleHeaderPosition = userConfirmedPositions.getOrNull(0)
            val subtitleHeaderPosition = userConfirmedPositions.getOrNull(1)

            // May be null when the title header row is not currently laid out.
            val foundViewHolder = titleHeaderPosition
                ?.let {
                    recyclerView.findViewHolderForAdapterPosition(
                        it
                    )
                }

            // Both texts are null when no header row exists at or above the first visible
            // position.
            val firstText = titleHeaderPosition
                ?.let { adapter.currentList[it] as? HeaderTextProvider }?.headerText

            val secondText = subtitleHeaderPosition
                ?.let { adapter.currentList[it] as? HeaderTextProvider }?.headerText

            this.toolbar.bindViewHolder(
                holder = foundViewHolder,
                text = firstText,
                statusText = secondText)
        }
    }
}
