/*
 * Shows a mixed list of detail rows in a RecyclerView by mapping each item's class, or a raw Int,
 * to a view type, creating the matching holder and binding the item to it. Each holder gets the
 * shared itemCallbacks object once, when it is created. That object forwards holder events to
 * whichever listener a running selectDaysFlow, configFlow or reviewFlow has installed. Collecting
 * one of those flows sets its listener field, and cancelling the collection clears it, so events
 * that arrive with no active collector are dropped by the null-safe calls. indexOfFirstGroupItem
 * lets callers find the first action row in the current list.
 */
package com.braredor.feature.details.sybebex

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.details.item.DetailsUserItemAbuseData
import app.details.picture.PictureItem
import app.details.rating.DetailsUserItemRatingData
import app.details.since.DetailsUserItemSinceDataUI
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import app.sybebex.cover.DetailsSybebexCoverItem
import app.sybebex.details.SybebexDaysData
import app.sybebex.details2.DetailsBelviNexDescription
import app.dialog7.DialogAction
import app.details2.UserDetailsDescriptionItem
import app.diff.ItemDiffCallback
import app.ui.item.TextItem
import app.ui.list.RowView
import app.ui.list2.ListItemView
import sybebex.details.action.DetailsBelviNexActionDataUI
import com.braredor.feature.details.sybebex.item.BelviNexView
import com.braredor.feature.details.user.item.picture.PictureItem as PictureItemView
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.util.createFooterViewHolder
import com.braredor.ui.util.createHeaderViewHolder
import com.braredor.ui.util.createItemViewHolder
import com.braredor.ui.util.createLoadingViewHolder
import com.braredor.util.behavior.trySendValue
import postsettings.PostSettingsView
import details.DetailsCommonItemDividerFullDataUI
import details.divider.DividerMarginItem
import details.items.ProfileItemData
import feature.details.useritem.DetailsUserItemFacebookDataUI
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import recycler.ItemRow
import ui.roadlist.RoadItemView
import ui.visibility.flag.Location
import locationview.RoadSolutionContactItem
import priretra.PrireTraItemData
import descriptionview.DescriptionItemView
import descriptionview.UserDetailsDescriptionView as UserDescriptionView
import facebookview.FacebookItemView
import profileview.ProfileItemView

internal class DetailsSybebexAdapter : FlowListAdapter<Any>(ItemDiffCallback()) {
    /**
     * Each of these three fields holds at most one listener: it is set while the matching flow is
     * collected and is null otherwise. itemCallbacks reads them when an event fires, not when a
     * holder is created.
     */
    private var selectDaysListener: PostSettingsView.CheckedListener? = null
    private var configListener: ConfigListener? = null
    private var reviewListener: RoadSolutionListener? = null

    // Forwards view holder callbacks to the listener of the flow currently being collected, if any.
    private val itemCallbacks = object : PostSettingsView.CheckedListener, ConfigListener, RoadSolutionListener {
        override fun onChanged(selectDays: Array<Boolean>) {
            selectDaysListener?.onChanged(selectDays)
        }

        override fun onConfigUpdated(config: ConfigEntry?) {
            configListener?.onConfigUpdated(config)
        }


        override fun onRoadSolved(dialogAction: DialogAction?) {
            reviewListener?.onRoadSolved(dialogAction)
        }
    }

    /**
     * Picks the view type from the item's runtime class. An Int item is used as its own view type,
     * so an Int of 34 gives ERROR_LOAD and a loading holder. Classes not listed fall through to
     * the base implementation, and onCreateViewHolder throws for any returned value it has no case
     * for.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Int -> item
            is DividerMarginItem -> ERROR_BOTTOM
            is DetailsCommonItemDividerFullDataUI -> ERROR_TOP
            is DetailsSybebexCoverItem -> TYPE_COVER
            is SybebexDaysData -> TYPE_DAYS
            is Location -> TYPE_LOCATION
            is DetailsBelviNexDescription -> TYPE_DESCRIPTION
            is PrireTraItemData -> TYPE_CHILD
            is DetailsBelviNexActionDataUI -> TYPE_ACTION
            is ProfileItemData -> TYPE_PROFILE
            is DetailsUserItemRatingData -> TYPE_SPOKEN_LANGUAGE
            is PictureItem -> TYPE_PICTURE
            is UserDetailsDescriptionItem -> TYPE_DESCRIPTION_USER
            is DetailsUserItemFacebookDataUI -> TYPE_FACEBOOK
            is DetailsUserItemSinceDataUI -> TYPE_SINCE_ITEM
            is DetailsUserItemAbuseData -> TYPE_REPORT_ITEM
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Scans currentList linearly and returns the index of the first DetailsBelviNexActionDataUI.
     * For example, [cover, days, action, action] gives 2, while an empty list or one with no
     * action item gives -1.
     */
    fun indexOfFirstGroupItem(): Int {
        for ((index, item) in currentList.withIndex()) {
            if (item is DetailsBelviNexActionDataUI) {
                return index
            }
        }
        return -1
    }

    /**
     * Installing the listener replaces any earlier one, so only the latest collector receives day
     * selections. awaitClose keeps the flow open until the collector cancels, then sets the field
     * back to null so itemCallbacks stops forwarding.
     */
    fun selectDaysFlow() = channelFlow {
        selectDaysListener = object : PostSettingsView.CheckedListener {
            override fun onChanged(selectDays: Array<Boolean>) {
                trySendValue(selectDays)
            }
        }
        awaitClose {
            selectDaysListener = null
        }
    }

    /**
     * Follows the same install-then-clear pattern as selectDaysFlow for config updates, and passes
     * a null config through unchanged.
     */
    fun configFlow() = channelFlow {
        configListener = object : ConfigListener {

            override fun onConfigUpdated(config: ConfigEntry?) {
                trySendValue(config)
            }
        }
        awaitClose {
            configListener = null
        }
    }

    /**
     * Follows the same pattern for road-solved events, emitting the DialogAction, which may be
     * null.
     */
    fun reviewFlow() = channelFlow {
        reviewListener = object : RoadSolutionListener {
            override fun onRoadSolved(dialogAction: DialogAction?) {
                trySendValue(dialogAction)
            }
        }
        awaitClose {
            reviewListener = null
        }
    }

    /**
     * The checks are independent ifs, not an else-if chain. Each holder type receives a safe cast
     * of the item, so an item of another class reaches bind as null instead of throwing a
     * ClassCastException. A holder that matches several checks is bound once per match. Header,
     * footer and loading holders match none of these checks and are not bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is BelviNexView) {
            holder.bindItem(item as? DetailsSybebexCoverItem)
        }
        if (holder is PostSettingsView) {
            holder.bind(item as? SybebexDaysData)
        }
        if (holder is RoadSolutionContactItem) {
            holder.bind(item as? Location)
        }
        if (holder is DescriptionItemView) {
            holder.bindItem(item as? DetailsBelviNexDescription)
        }
        if (holder is RowView) {
            holder.bind(item as? PrireTraItemData)
        }
        if (holder is RoadItemView) {
            holder.bind(item as? DetailsBelviNexActionDataUI)
        }
        if (holder is ProfileItemView) {
            holder.bindItem(item as? ProfileItemData)
        }
        if (holder is ListItemView) {
            holder.bind(item as? DetailsUserItemRatingData)
        }
        if (holder is PictureItemView) {
            holder.bindState(item as? PictureItem)
        }
        if (holder is UserDescriptionView) {
            holder.bindItem(item as? UserDetailsDescriptionItem)
        }
        if (holder is FacebookItemView) {
            holder.bindItem(item as? DetailsUserItemFacebookDataUI)
        }
        if (holder is ItemRow) {
            holder.bind(item as? DetailsUserItemSinceDataUI)
        }
        if (holder is TextItem) {
            holder.bind(item as? DetailsUserItemAbuseData)
        }
    }

    /**
     * Any view type outside the table throws IllegalStateException, with a message naming the
     * adapter and the type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            ERROR_TOP -> createHeaderViewHolder(parent)
            ERROR_LOAD -> createLoadingViewHolder(parent)
            ERROR_BOTTOM -> createFooterViewHolder(parent)
            TYPE_COVER -> BelviNexView.factory.create(parent)
            TYPE_DAYS -> PostSettingsView.factory.create(parent)
            TYPE_LOCATION -> RoadSolutionContactItem.factory.create(parent)
            TYPE_DESCRIPTION -> DescriptionItemView.factory.create(parent)
            TYPE_CHILD -> RowView.factory.create(parent)
            TYPE_ACTION -> RoadItemView.factory.create(parent)
            TYPE_PROFILE -> ProfileItemView.factory.create(parent)
            TYPE_SPOKEN_LANGUAGE -> ListItemView.factory.create(parent)
            TYPE_PICTURE -> PictureItemView.factory.create(parent)
            TYPE_DESCRIPTION_USER -> UserDescriptionView.factory.create(parent)
            TYPE_FACEBOOK -> FacebookItemView.factory.create(parent)
            TYPE_SINCE_ITEM -> ItemRow.factory.create(parent)
            TYPE_REPORT_ITEM -> TextItem.factory.create(parent)
            else -> throw IllegalStateException("End of adapter reach ${DetailsSybebexAdapter::class.java.simpleName} for viewType $viewType")
        }
        // Listeners are attached once per holder, not on each bind, so each holder keeps a
        // reference to itemCallbacks rather than to a flow's own listener. Because of this, a flow
        // collected after the holders exist still receives their events. Description, since-row,
        // header, footer and loading holders get no listener.
        if (holder is BelviNexView) {
            holder.setListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is PostSettingsView) {
            holder.setCheckedListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is RoadSolutionContactItem) {
            holder.setListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is RowView) {
            holder.setListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is RoadItemView) {
            // RoadItemView takes two listener arguments, and itemCallbacks is passed for both.
            holder.bindListeners(this@DetailsSybebexAdapter.itemCallbacks, this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is ProfileItemView) {
            holder.setListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is ListItemView) {
            holder.setClickListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is PictureItemView) {
            holder.attachListeners(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is FacebookItemView) {
            holder.setListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        if (holder is TextItem) {
            holder.bindListener(this@DetailsSybebexAdapter.itemCallbacks)
        }
        return holder
    }

    override fun toString(): String {
        return "DetailsSybebexAdapter()"
    }

    /**
     * These values must stay distinct because onCreateViewHolder matches on them and Int items are
     * used as view types directly. The ERROR_ constants for the header, loading and footer holders
     * share the same number space as the TYPE_ constants.
     */
    companion object {
        private const val ERROR_TOP = 33
        private const val ERROR_LOAD = 34
        private const val ERROR_BOTTOM = 37
        private const val TYPE_CHILD = 19
        private const val TYPE_ACTION = 20
        private const val TYPE_COVER = 15
        private const val TYPE_DAYS = 21
        private const val TYPE_LOCATION = 17
        private const val TYPE_PROFILE = 1
        private const val TYPE_DESCRIPTION = 18
        private const val TYPE_SPOKEN_LANGUAGE = 2
        private const val TYPE_PICTURE = 6
        private const val TYPE_DESCRIPTION_USER = 7
        private const val TYPE_FACEBOOK = 8
        private const val TYPE_SINCE_ITEM = 10
        private const val TYPE_REPORT_ITEM = 11
    }
}
