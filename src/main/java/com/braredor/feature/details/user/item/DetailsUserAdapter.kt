/*
 * Feeds a mixed list of user detail items into a RecyclerView and turns clicks inside its rows
 * into coroutine flows. getItemViewType maps each item's class to an integer type.
 * onCreateViewHolder builds the matching holder and gives the clickable ones one shared
 * ListenerBridge, and onBindViewHolder hands each item to whichever holder class fits it. A click
 * goes from the holder to the bridge, then to the forwarder that primaryEvents, secondaryEvents or
 * resultEvents stored in a field, which pushes it into that flow's channel while the flow is being
 * collected.
 */
package com.braredor.feature.details.user.item

import app.details.item.DetailsUserItemAbuseData
import app.ui.item.TextItem as AbuseViewHolder
import app.user.action.UserDetailsActionItem
import app.ui.item2.ListItemView as UserDetailsActionViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.feature.details.user.item.picture.PictureItem
import com.braredor.kmm.data.config.AppConfig
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.util.createDividerFullViewHolder
import com.braredor.ui.util.createDividerMarginViewHolder
import com.braredor.ui.util.createLoadingViewHolder
import com.braredor.util.behavior.safeOffer
import app.details2.UserDetailsDescriptionItem
import descriptionview.UserDetailsDescriptionView as DescriptionViewHolder
import app.dialog7.DialogAction
import app.diff.ItemDiffCallback
import details.DetailsCommonItemDividerFullDataUI
import details.divider.DividerMarginItem
import feature.details.useritem.DetailsUserItemFacebookDataUI
import facebookview.FacebookItemView as FacebookViewHolder
import app.user.action.UserDetailsActionItem as UserDetailsFavoriteItem
import app.ui.item2.ListItemView
import app.details.friends.CommonFriendsItem
import app.ui.holder.ItemHolder as CommonFriendsViewHolder
import app.details.relations.GodparentsDataItem
import itemview.ItemView as GodparentsViewHolder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.details.picture.PictureItem as DetailsPictureItemData
import details.items.ProfileItemData
import profileview.ProfileItemView as ProfileViewHolder
import app.details.rating.DetailsUserItemRatingData
import ratingview.RatingItemView as RatingViewHolder
import app.intent.RoadSolutionListener
import app.details.since.DetailsUserItemSinceDataUI
import recycler.ItemRow as SinceViewHolder

class DetailsUserAdapter : FlowListAdapter<Any>(ItemDiffCallback()) {
    /**
     * Each of these three fields is set when its event flow starts being collected and is set back
     * to null when that collection ends. A newer collection overwrites the forwarder stored by an
     * older one.
     */
    private var primaryListener: ListItemView.ClickListener? = null
    private var secondaryListener: ListItemView.ClickListener? = null
    private var resultListener: RoadSolutionListener? = null
    /**
     * One bridge lasts as long as the adapter, so holders wired once at creation still reach
     * whatever forwarders the fields hold at the moment of the click.
     */
    private val listenerBridge = ListenerBridge()

    override fun getItemViewType(position: Int): Int {
        // Int items are used directly as their own view type, so an Int 34 in the list yields the
        // loading holder. UserDetailsFavoriteItem is an alias of the same class as
        // UserDetailsActionItem, so action items match that earlier branch and get type 22, which
        // onCreateViewHolder also maps to ListItemView.
        return when (val item = getItem(position)) {
            is Int -> item
            is DividerMarginItem -> 37
            is DetailsCommonItemDividerFullDataUI -> 33
            is ProfileItemData -> 1
            is DetailsUserItemRatingData -> 2
            is UserDetailsFavoriteItem -> 22
            is CommonFriendsItem -> 3
            is GodparentsDataItem -> 4
            is UserDetailsActionItem -> 5
            is DetailsPictureItemData -> 6
            is UserDetailsDescriptionItem -> 7
            is DetailsUserItemFacebookDataUI -> 8
            is DetailsUserItemSinceDataUI -> 10
            is DetailsUserItemAbuseData -> 11
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The listener is only installed once collection starts. awaitClose keeps the producer open
     * until the collector cancels, then detaches the listener so later add-favorite clicks are
     * dropped.
     */
    fun primaryEvents(): Flow<AppConfig.AddFavoriteParam> = callbackFlow {
        val listener = PrimaryEventForwarder(this)
        primaryListener = listener
        awaitClose { primaryListener = null }
    }

    /**
     * Same lifecycle as primaryEvents, but it carries removal clicks.
     */
    fun secondaryEvents(): Flow<AppConfig.RemoveFavoriteParam> = callbackFlow {
        val listener = SecondaryEventForwarder(this)
        secondaryListener = listener
        awaitClose { secondaryListener = null }
    }

    /**
     * Same lifecycle as primaryEvents; a null action is emitted as null because the element type
     * is nullable.
     */
    fun resultEvents(): Flow<DialogAction?> = callbackFlow {
        val listener = ResultEventForwarder(this)
        resultListener = listener
        awaitClose { resultListener = null }
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        // Each holder is matched by a safe cast, and the item is safe-cast to the type that holder
        // binds, so a mismatched item arrives at bind as null instead of throwing.
        val item = getItem(position)
        (h as? ProfileViewHolder)?.bind(item as? ProfileItemData)
        (h as? RatingViewHolder)?.bind(item as? DetailsUserItemRatingData)
        (h as? ListItemView)?.bind(item as? UserDetailsFavoriteItem)
        (h as? CommonFriendsViewHolder)?.bind(item as? CommonFriendsItem)
        (h as? GodparentsViewHolder)?.bind(item as? GodparentsDataItem)
        (h as? UserDetailsActionViewHolder)?.bind(item as? UserDetailsActionItem)
        (h as? PictureItem)?.bind(item as? DetailsPictureItemData)
        (h as? DescriptionViewHolder)?.bind(item as? UserDetailsDescriptionItem)
        (h as? FacebookViewHolder)?.bind(item as? DetailsUserItemFacebookDataUI)
        (h as? SinceViewHolder)?.bind(item as? DetailsUserItemSinceDataUI)
        (h as? AbuseViewHolder)?.bind(item as? DetailsUserItemAbuseData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types come from getItemViewType, and any value not listed here, such as an Int item of
        // 9, throws IllegalStateException naming the adapter class and the type. The apply block
        // wires the shared bridge once per created holder rather than on every bind. Description
        // and since holders, and the divider and loading holders built by helpers, get no listener
        // here.
        return when(viewType) {
            1 -> ProfileViewHolder.create(parent)
            2 -> RatingViewHolder.create(parent)
            3 -> CommonFriendsViewHolder.create(parent)
            4 -> GodparentsViewHolder.create(parent)
            5 -> UserDetailsActionViewHolder.create(parent)
            6 -> PictureItem.create(parent)
            7 -> DescriptionViewHolder.create(parent)
            8 -> FacebookViewHolder.create(parent)
            10 -> SinceViewHolder.create(parent)
            11 -> AbuseViewHolder.create(parent)
            22 -> ListItemView.create(parent)
            33 -> createDividerFullViewHolder(parent)
            34 -> createLoadingViewHolder(parent)
            37 -> createDividerMarginViewHolder(parent)
            else -> throw IllegalStateException("End of adapter reach ${javaClass.simpleName} for viewType $viewType")
        }.apply {
            (this as? ProfileViewHolder)?.setListener(listenerBridge)
            (this as? RatingViewHolder)?.setListener(listenerBridge)
            (this as? ListItemView)?.setListener(listenerBridge)
            (this as? CommonFriendsViewHolder)?.setListener(listenerBridge)
            (this as? GodparentsViewHolder)?.setListener(listenerBridge)
            (this as? PictureItem)?.setListener(listenerBridge)
            (this as? UserDetailsActionViewHolder)?.setListener(listenerBridge)
            (this as? FacebookViewHolder)?.setListener(listenerBridge)
            (this as? AbuseViewHolder)?.setListener(listenerBridge)
        }
    }

    /**
     * Returns a fixed string that carries none of the adapter's items.
     */
    override fun toString(): String = "DetailsUserAdapter()"

    // Handed to every view holder; forwards clicks to whichever event flow is currently collected.
    private inner class ListenerBridge : ListItemView.ClickListener, RoadSolutionListener {
        /**
         * Reads primaryListener at click time; if no primaryEvents collector is active, the safe
         * call does nothing and the click is lost.
         */
        override fun onPrimaryClick(params: AppConfig.AddFavoriteParam) {
            primaryListener?.onPrimaryClick(params)
        }

        /**
         * Reads secondaryListener at click time, so a removal click with no active collector is
         * dropped.
         */
        override fun onSecondaryClick(params: AppConfig.RemoveFavoriteParam) {
            secondaryListener?.onSecondaryClick(params)
        }

        /**
         * Reads resultListener at click time and passes the action through unchanged, null
         * included.
         */
        override fun onRoadSolved(action: DialogAction?) {
            resultListener?.onRoadSolved(action)
        }
    }

    /**
     * Sends only add-favorite clicks into its channel through safeOffer. Removal clicks are
     * ignored because secondaryEvents installs its own forwarder for them.
     */
    private class PrimaryEventForwarder(private val channel: ProducerScope<AppConfig.AddFavoriteParam>) :
        ListItemView.ClickListener {
        override fun onPrimaryClick(params: AppConfig.AddFavoriteParam) {
            channel.safeOffer(params)
        }

        override fun onSecondaryClick(params: AppConfig.RemoveFavoriteParam) {
        }
    }

    /**
     * Mirror of PrimaryEventForwarder: only removal clicks reach the channel.
     */
    private class SecondaryEventForwarder(private val channel: ProducerScope<AppConfig.RemoveFavoriteParam>) :
        ListItemView.ClickListener {
        override fun onPrimaryClick(params: AppConfig.AddFavoriteParam) {
        }

        override fun onSecondaryClick(params: AppConfig.RemoveFavoriteParam) {
            channel.safeOffer(params)
        }
    }

    /**
     * Sends every action, null included, to the resultEvents channel through safeOffer.
     */
    private class ResultEventForwarder(private val channel: ProducerScope<DialogAction?>) : RoadSolutionListener {
        override fun onRoadSolved(action: DialogAction?) {
            channel.safeOffer(action)
        }
    }
}
