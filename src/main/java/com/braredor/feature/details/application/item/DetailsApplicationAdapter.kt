/*
 * Shows a mixed list of application and user detail items in a RecyclerView and turns actions from
 * its rows into a Flow of DialogAction. The runtime type of each item picks a numeric view type,
 * and onCreateViewHolder builds the matching holder and wires it to one forwarding listener.
 * onBindViewHolder then hands the item to whichever holder interface accepts it. Actions reach a
 * consumer only while observeEvents() is collected.
 */
package com.braredor.feature.details.application.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.details.item.DetailsUserItemAbuseData
import app.ui.item.TextItem
import ui.itemholder.LoadableItem
import app.details3.ApplicationDetailsAction
import details.application.description.DetailsApplicationItemDescriptionDataUI
import com.braredor.feature.details.user.item.picture.PictureItem.PictureViewHolder
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.util.createFooterViewHolder
import com.braredor.ui.util.createHeaderViewHolder
import com.braredor.ui.util.createLoadingViewHolder
import com.braredor.util.behavior.safeTrySend
import app.details.friends.CommonFriendsItem
import app.ui.holder.ItemHolder
import details2.ContactItemData
import app.listitem.ListItemView
import descriptionview.UserDetailsDescriptionView
import app.dialog7.DialogAction
import app.diff.ItemDiffCallback
import details.DetailsCommonItemDividerFullDataUI
import details.divider.DividerMarginItem
import feature.details.useritem.DetailsUserItemFacebookDataUI
import facebookview.FacebookItemView
import app.details.relations.GodparentsDataItem
import itemview.ItemView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.intent.RoadSolutionListener
import app.details.picture.PictureItem
import details.items.ProfileItemData
import profileview.ProfileItemView
import app.details.rating.DetailsUserItemRatingData
import ratingview.RatingItemView
import app.details.since.DetailsUserItemSinceDataUI
import recycler.ItemRow
import app.ui.slots.SlotsView
import rh.UserDetailsItemTrust
import app.ui.roadlist.RoadItemView
import app.details2.UserDetailsDescriptionItem

/**
 * Items are typed Any, so view type, holder and binding are all chosen by runtime type checks.
 */
class DetailsApplicationAdapter : FlowListAdapter<Any>(ItemDiffCallback()) {

    /**
     * Listener of the running observeEvents() collection. While it is null, actions from rows are
     * dropped.
     */
    private var observer: RoadSolutionListener? = null
    // Passed to the view holders; forwards to the collector of observeEvents(), if any.
    private val forwardingObserver = object : RoadSolutionListener {
        override fun onRoadSolved(action: DialogAction) {
            observer?.onRoadSolved(action)
        }
    }

    /**
     * Returns the position of the first ContactItemData in currentList, or -1 if the list is empty
     * or holds none. For example, [ProfileItemData, DividerMarginItem, ContactItemData] gives 2.
     */
    fun findFirstContactItemIndex(): Int {
        currentList.forEachIndexed { index, item ->
            when (item) {
                is ContactItemData -> return index
            }
        }
        return -1
    }

    /**
     * Cold flow: each collection installs a listener that pushes actions into the channel through
     * safeTrySend and replaces any earlier listener.
     */
    fun observeEvents(): Flow<DialogAction> =
        callbackFlow {
            observer = object : RoadSolutionListener {
                override fun onRoadSolved(action: DialogAction) {
                    this@callbackFlow.safeTrySend(action)
                }
            }
            // callbackFlow requires awaitClose to keep the producer open until the collector
            // cancels. After that, observer is set to null.
            awaitClose {
                observer = null
            }
        }

    /**
     * The codes here must match onCreateViewHolder. For example, DetailsUserItemRatingData gives
     * 2, which builds a RatingItemView. A new item type needs a case in both methods.
     */
    override fun getItemViewType(position: Int): Int {
        val value = getItem(position)
        // An Int item is its own view type. This is the only way to reach 34 (the header), because
        // no class maps to it. An Int with no case there, such as 9, makes onCreateViewHolder
        // throw.
        when (value) {
            is Int -> return value
            is DividerMarginItem -> return 37
            is DetailsCommonItemDividerFullDataUI -> return 33
            is ApplicationDetailsAction -> return 13
            is ContactItemData -> return 14
            is DetailsApplicationItemDescriptionDataUI -> return 12
            is ProfileItemData -> return 1
            is DetailsUserItemRatingData -> return 2
            is CommonFriendsItem -> return 3
            is GodparentsDataItem -> return 4
            is UserDetailsItemTrust -> return 5
            is PictureItem -> return 6
            is UserDetailsDescriptionItem -> return 7
            is DetailsUserItemFacebookDataUI -> return 8
            is DetailsUserItemSinceDataUI -> return 10
            is DetailsUserItemAbuseData -> return 11
        }
        // Other types fall back to the base adapter's view type, which throws in
        // onCreateViewHolder unless it is one of the codes listed there.
        return super.getItemViewType(position)
    }

    /**
     * Every holder interface is tried in turn, and a non-matching holder cast skips its call. If
     * the holder matches but the item does not, the safe cast passes null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = getItem(position)
        (holder as? SlotsView)?.bind(
            value as? DetailsApplicationItemDescriptionDataUI
        )
        (holder as? LoadableItem)?.bind(
            value as? ApplicationDetailsAction
        )
        (holder as? ListItemView)?.bindItem(
            value as? ContactItemData
        )
        (holder as? ProfileItemView)?.bind(
            value as? ProfileItemData
        )
        (holder as? RatingItemView)?.bind(
            value as? DetailsUserItemRatingData
        )
        (holder as? ItemHolder)?.bindItem(
            value as? CommonFriendsItem
        )
        (holder as? ItemView)?.bind(
            value as? GodparentsDataItem
        )
        (holder as? RoadItemView)?.bind(
            value as? UserDetailsItemTrust
        )
        (holder as? PictureViewHolder)?.bindState(
            value as? PictureItem
        )
        (holder as? UserDetailsDescriptionView)?.bind(
            value as? UserDetailsDescriptionItem
        )
        (holder as? FacebookItemView)?.bind(
            value as? DetailsUserItemFacebookDataUI
        )
        (holder as? ItemRow)?.bind(
            value as? DetailsUserItemSinceDataUI
        )
        (holder as? TextItem)?.bind(
            value as? DetailsUserItemAbuseData
        )
    }

    /**
     * RecyclerView reuses holders across positions, so the listener is attached once here rather
     * than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            // 33 comes from DetailsCommonItemDividerFullDataUI, 37 from DividerMarginItem and 34
            // only from a bare Int item. These holders come from parent extension helpers instead
            // of factories.
            33 -> parent.createLoadingViewHolder
            34 -> parent.createHeaderViewHolder
            37 -> parent.createFooterViewHolder
            14 -> ListItemView.create(parent)
            1 -> ProfileItemView.FACTORY.create(parent)
            2 -> RatingItemView.FACTORY.create(parent)
            13 -> LoadableItem.FACTORY.create(parent)
            3 -> ItemHolder.COMPANION.create(parent)
            4 -> ItemView.FACTORY.create(parent)
            5 -> RoadItemView.FACTORY.create(parent)
            6 -> PictureViewHolder.FACTORY.create(parent)
            7 -> UserDetailsDescriptionView.FACTORY.create(parent)
            8 -> FacebookItemView.FACTORY.create(parent)
            10 -> ItemRow.FACTORY.create(parent)
            11 -> TextItem.FACTORY.create(parent)
            12 -> SlotsView.create(parent)
            else -> throw IllegalStateException(
                "End of adapter reach " + DetailsApplicationAdapter::class.java.simpleName + " for viewType " + viewType
            )
        }
        (holder as? LoadableItem)?.setClickListener(forwardingObserver)
        (holder as? ListItemView)?.setListener(forwardingObserver)
        (holder as? ProfileItemView)?.setListener(forwardingObserver)
        (holder as? RatingItemView)?.setClickListener(forwardingObserver)
        (holder as? ItemHolder)?.bindListener(forwardingObserver)
        (holder as? ItemView)?.setListener(forwardingObserver)
        (holder as? RoadItemView)?.bindListener(forwardingObserver)
        (holder as? PictureViewHolder)?.attachListeners(forwardingObserver)
        (holder as? FacebookItemView)?.bindListener(forwardingObserver)
        (holder as? TextItem)?.bindListener(forwardingObserver)

        // Holders of the ten listener-taking types have received forwardingObserver by now.
        // SlotsView, UserDetailsDescriptionView and ItemRow holders are returned without one.
        return holder
    }

    override fun toString(): String = "DetailsApplicationAdapter()"

}
