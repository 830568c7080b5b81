/*
 * A RecyclerView adapter with two modes, chosen by its constructor. Built with no arguments, it is
 * a FlowListAdapter of CommunityHomeItemData diffed by CommunityHomeItemDiffCallback, and it maps
 * each data class to view type 1 to 5 and a matching holder. Holder events go to one callbacks
 * object, which forwards them to the listeners that godFlow, favoriteFlow and itemFlow install
 * while collected. Built with rows, a listener and RemoteConfig, it keeps the rows in legacyRows,
 * and each override checks legacy state first, using view types 11 to 14 and the shared community
 * holders. updateItems swaps those rows and applies a DiffResult computed by the caller.
 */
package com.braredor.ui.community.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import com.braredor.manager.config.RemoteConfig
import com.braredor.ui.community.shared.holder.BuildingViewHolder
import com.braredor.ui.community.shared.holder.SocialViewHolder
import com.braredor.ui.community.shared.holder.TextRowHolder
import com.braredor.ui.community.shared.localizedTitle
import app.community2.CommunityHomeItemHeaderDataUI
import app.dialog7.DialogAction
import app.intent.RoadSolutionListener
import com.braredor.feature.community.home.item.CommunityHomeItemDiffCallback
import com.braredor.kmm.feature.community.home.item.CommunityHomeItemData
import com.braredor.kmm.feature.community.home.item.favorite.FavoriteItemData
import com.braredor.kmm.feature.community.home.item.god.CommunityHomeItemGodData
import com.braredor.kmm.feature.community.home.item.intro.IntroDataUI
import com.braredor.kmm.feature.community.home.item.network.CommunityHomeItemNetworkData
import com.braredor.ui.community.viewholder.FavoriteViewHolder
import com.braredor.ui.community.viewholder.GodItemHolder
import com.braredor.ui.community.viewholder.IntroHolder
import com.braredor.ui.community.viewholder.NetworkViewHolder
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.TextItem
// Aliased: the ProducerScope.trySend member would otherwise shadow this helper
import com.braredor.util.behavior.trySend as trySendEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class CommunityListAdapter() : FlowListAdapter<CommunityHomeItemData>(
    CommunityHomeItemDiffCallback()
) {

    /**
     * One type that joins the three holder listener interfaces, so a single object can be handed
     * to every holder.
     */
    interface CommunityListCallbacks : GodItemHolder.GodItemListener, IntroHolder.IntroListener, RoadSolutionListener

    companion object {}

    /**
     * Holders receive this object once and it looks up the current listener at each event, so a
     * flow collected after the holders exist still gets events. With no collector, events are
     * dropped.
     */
    private val callbacks = object : CommunityListCallbacks {
        override fun onShown(show: Boolean) {
            favoriteListener?.onShown(show)
        }

        override fun onShown2(show: Boolean) {
            godListener?.onShown2(show)
        }

        override fun onRoadSolved(action: DialogAction) {
            itemListener?.onRoadSolved(action)
        }
    }

    private var itemListener: RoadSolutionListener? = null
    private var godListener: GodItemHolder.GodItemListener? = null
    private var favoriteListener: IntroHolder.IntroListener? = null

    /**
     * Collecting installs a fresh listener that replaces any earlier one. When collection ends,
     * awaitClose resets it to null, so later events are dropped.
     */
    fun godFlow() = callbackFlow<Boolean> {
        godListener = object : GodItemHolder.GodItemListener {
            override fun onShown2(show: Boolean) {
                trySendEvent(show)
            }
        }
        awaitClose {
            godListener = null
        }
    }

    fun favoriteFlow() = callbackFlow<Boolean> {
        favoriteListener = object : IntroHolder.IntroListener {
            override fun onShown(show: Boolean) {
                trySendEvent(show)
            }
        }
        awaitClose {
            favoriteListener = null
        }
    }

    fun itemFlow() = callbackFlow<DialogAction> {
        itemListener = object : RoadSolutionListener {
            override fun onRoadSolved(action: DialogAction) {
                trySendEvent(action)
            }
        }
        awaitClose {
            itemListener = null
        }
    }

    /**
     * In legacy mode the type comes from the legacy row. An item of none of the five classes falls
     * back to the superclass type, which onCreateViewHolder accepts only if it is 1 to 5.
     */
    override fun getItemViewType(position: Int): Int {
        legacyRows?.let { return legacyViewType(it[position]) }
        return when (val item = getItem(position)) {
            is IntroDataUI -> 2
            is CommunityHomeItemHeaderDataUI -> 1
            is CommunityHomeItemNetworkData -> 3
            is FavoriteItemData -> 5
            is CommunityHomeItemGodData -> 4
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Legacy mode binds from legacyRows and ignores the flow list.
        legacyRows?.let { return bindLegacy(holder, it[position]) }
        val context = holder.itemView.context
        val item = getItem(position)
        (holder as? TextItem)?.apply {
            (item as? CommunityHomeItemHeaderDataUI)?.headerText.let(::setLabel)
        }
        (holder as? IntroHolder)?.apply {
            (item as? IntroDataUI).let {
                // IntroHolder is the only holder handed callbacks on every bind. The others
                // receive them once, in onCreateViewHolder.
                bind(it, context, callbacks)
            }
        }
        (holder as? NetworkViewHolder)?.apply {
            bindItem((item as? CommunityHomeItemNetworkData))
        }
        (holder as? FavoriteViewHolder)?.apply {
            bindFavorite((item as? FavoriteItemData))
        }
        (holder as? GodItemHolder)?.apply {
            (item as? CommunityHomeItemGodData).let {
                bind(it, context)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Legacy mode is detected here by legacyListener and elsewhere by legacyRows. The
        // secondary constructor sets both together.
        legacyListener?.let { return createLegacy(parent, viewType, it) }
        // Any type outside 1 to 5 throws IllegalStateException, for example the superclass type
        // returned for an unmapped item.
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            1 -> {
                TextItem.FACTORY.create(parent)
            }

            2 -> {
                IntroHolder.CREATOR.create(parent)
            }

            3 -> {
                NetworkViewHolder.CREATOR.create(parent)
            }

            4 -> {
                GodItemHolder.CREATOR.create(parent)
            }

            5 -> {
                FavoriteViewHolder.CREATOR.create(parent)
            }

            else -> throw IllegalStateException("End of adapter reach ${CommunityListAdapter::class.java.simpleName} for viewType $viewType")
        }
        (viewHolder as? IntroHolder)?.apply {
            // Each new IntroHolder is unbound against the parent context before its first bind.
            unbind(parent.context)
        }
        (viewHolder as? NetworkViewHolder)?.apply {
            bindListeners(callbacks)
        }
        (viewHolder as? FavoriteViewHolder)?.apply {
            bindListener(callbacks)
        }
        (viewHolder as? GodItemHolder)?.apply {
            // The same object fills both listener parameters.
            bindListeners(callbacks, callbacks)
        }
        return viewHolder
    }

    /**
     * With no payloads, this does a full bind. Otherwise each List payload rebinds the holder from
     * the current item and other payloads are ignored. For example, payloads [listOf(x), "y"]
     * cause exactly one rebind, and header TextItems are not relabelled on this path.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored in legacy mode and the row is rebound in full.
        legacyRows?.let { return bindLegacy(holder, it[position]) }
        val context = holder.itemView.context
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach { payload ->
                if (payload is List<*>) {
                    val item = getItem(position)
                    (holder as? IntroHolder)?.apply {
                        (item as? IntroDataUI).let {
                            bind(it, context, callbacks)
                        }
                    }
                    (holder as? NetworkViewHolder)?.apply {
                        bindItem((item as? CommunityHomeItemNetworkData))
                    }
                    (holder as? FavoriteViewHolder)?.apply {
                        bindFavorite((item as? FavoriteItemData))
                    }
                    (holder as? GodItemHolder)?.apply {
                        (item as? CommunityHomeItemGodData).let {
                            bind(it, context)
                        }
                    }
                }
            }
        }
    }

    override fun toString(): String = "CommunityListAdapter()"

    /** What the legacy community list (CommunityListFragment) hands to the screen from its rows. */
    interface CommunityListListener {
        fun refreshItems()
        fun showProgress(show: Boolean)
        fun showSpinner(show: Boolean)
        fun showNavigation(show: Boolean)
        fun showMenu(show: Boolean)
        fun openReferralShare()
        fun openReferralInvite()
        fun openReferralRewards()
        fun onBuildingAnimated()
        fun scrollWith(smoothScroller: RecyclerView.SmoothScroller)
    }

    // The legacy community list's form: its rows (section keys and CommunityListItem sections) are
    // held here rather than in the flow list, and drawn by the shared community holders.
    private var legacyRows: ArrayList<Any>? = null
    /**
     * Passed to Social and Building holders when they are created, and to TextRowHolder when it is
     * bound.
     */
    private var legacyListener: CommunityListListener? = null
    /**
     * Needed to bind social rows. If it is null, bindLegacy leaves them unbound.
     */
    private var remoteConfig: RemoteConfig? = null

    /**
     * Copies the items into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter until updateItems is called.
     */
    constructor(items: MutableList<Any>, listener: CommunityListListener, remoteConfig: RemoteConfig) : this() {
        legacyRows = ArrayList(items)
        legacyListener = listener
        this.remoteConfig = remoteConfig
    }

    /** The rows shown: the legacy rows, else the flow list's. */
    val items: List<Any> get() = legacyRows ?: currentList

    /**
     * The DiffResult must describe the change from the current rows to newList. Rows are swapped
     * before dispatch, so getItemCount and binds triggered by the notifications see the new list.
     */
    fun updateItems(newList: List<Any>, diffResult: DiffUtil.DiffResult) {
        legacyRows = ArrayList(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Falls back to the flow list size when no legacy rows are set.
     */
    override fun getItemCount(): Int = legacyRows?.size ?: super.getItemCount()

    /**
     * For example, a String section key maps to 11 and a TextItem. Any row that is not a String,
     * Social or Building maps to 14 and a TextRowHolder.
     */
    private fun legacyViewType(item: Any) = when (item) {
        is String -> 11
        is CommunityListItem.Social -> 12
        is CommunityListItem.Building -> 13
        else -> 14
    }

    private fun createLegacy(parent: ViewGroup, viewType: Int, listener: CommunityListListener): RecyclerView.ViewHolder =
        when (viewType) {
            11 -> TextItem.FACTORY.create(parent)
            12 -> SocialViewHolder.create(parent, listener)
            13 -> BuildingViewHolder.create(parent, listener)
            else -> TextRowHolder.create(parent)
        }

    /**
     * The holder type follows the view type derived from the same kind of row, so the hard casts
     * match the row passed in.
     */
    private fun bindLegacy(holder: RecyclerView.ViewHolder, item: Any) {
        when (holder) {
            is TextItem -> holder.setLabel((item as? String).localizedTitle(holder.itemView.context))
            is SocialViewHolder -> remoteConfig?.let { holder.bind(item as CommunityListItem.Social, it) }
            is BuildingViewHolder -> holder.bind(item as CommunityListItem.Building)
            is TextRowHolder -> legacyListener?.let { holder.bind(item, it) }
        }
    }
}
