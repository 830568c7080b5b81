/*
 * Maps card data items to RecyclerView view holders and exposes card events as coroutine flows.
 * getItemViewType gets an integer code for each item's class from the companion.
 * onCreateViewHolder builds the holder for that code, sized to the screen width minus 16dp, and
 * wires it to the shared cardListener. onBindViewHolder passes each item to the holder whose class
 * matches. cardListener relays events to whichever listener actionFlow or itemFlow has installed,
 * and events are dropped while neither flow is being collected.
 */
package com.braredor.ui.card

import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import card.fennozo.bank.BankAccountCardItem
import details.item.factory.BaseCardItemDataUI
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.ui.card.viewholder.CardViewHolder
import com.braredor.ui.card.viewholder.PhotoCard
import com.braredor.ui.card.viewholder.PrimaryCardHolder
import com.braredor.ui.card.viewholder.RoadCard
import com.braredor.ui.card.viewholder.SecondaryCardHolder
import com.braredor.ui.card.viewholder.TimerCardViewHolder
import com.braredor.ui.card.viewholder.TripCard
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.util.behavior.sendValue
import app.fennozo.CommonFenriNexItemCreditCardDataUI as FennozoCreditCardItem
import app.dialog7.DialogAction
import diff.CardDiffCallback
import fenrinex.CommonFenriNexItemDynamicDataUI as FenriNexItemDynamic
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import app.fennozo.card.PendingElderelCardData
import app.card.CommonFenriNexItemSuggestedFavoriteDataUI
import app.fennozo.elderel.SuggestedElderelCardItemData
import fennozo.card.CardItemUserAroundData

class CardAdapter : FlowListAdapter<BaseCardItemDataUI>(CardDiffCallback()) {

    /**
     * Non-null only while itemFlow is being collected; when any collector closes, this is set back
     * to null.
     */
    private var itemListener: RoadSolutionListener? = null
    /**
     * Non-null only while actionFlow is being collected; when any collector closes, this is set
     * back to null.
     */
    private var actionListener: ConfigListener? = null

    /**
     * All holders share this one instance. It reads the listener fields when an event fires, so
     * holders created before a flow starts still reach that flow's listener.
     */
    private val cardListener = object : CardListener {
        override fun onConfigUpdated(infoRequest: ConfigEntry) {
            actionListener?.onConfigUpdated(infoRequest)
        }

        override fun onRoadSolved(dialogAction: DialogAction) {
            itemListener?.onRoadSolved(dialogAction)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An item of an unmapped class falls back to the superclass view type, and
        // createViewHolder throws on any code it does not list.
        return CardViewHelper.viewTypeFor(getItem(position)) ?: super.getItemViewType(position)
    }

    /**
     * The flow is cold, so the listener is installed only when collection starts. awaitClose keeps
     * the producer suspended until the collector cancels, then detaches it.
     */
    fun actionFlow(): Flow<Any> = channelFlow {
        actionListener = object : ConfigListener {
            override fun onConfigUpdated(infoRequest: ConfigEntry) {
                sendValue(infoRequest)
            }
        }
        awaitClose {
            actionListener = null
        }
    }

    /**
     * Works like actionFlow but for road-solved actions; each DialogAction is passed on through
     * sendValue.
     */
    fun itemFlow(): Flow<Any> = channelFlow {
        itemListener = object : RoadSolutionListener {
            override fun onRoadSolved(dialogAction: DialogAction) {
                sendValue(dialogAction)
            }
        }
        awaitClose { itemListener = null }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When no item is returned, the holder is not rebound and keeps whatever it showed before.
        val item = getItem(position) ?: return
        CardViewHelper.bind(holder, item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CardViewHelper.createViewHolder(parent, viewType, cardListener)
    }

    override fun toString(): String {
        return "CardAdapter()"
    }

    companion object CardViewHelper {

        fun viewTypeFor(item: BaseCardItemDataUI): Int? {
            // These codes must match the branches in createViewHolder. For example, a
            // BankAccountCardItem gets 259, which becomes a RoadCard. If an item matches more than
            // one class, the first branch wins.
            return when (item) {
                is FenriNexItemDynamic -> 261
                is CardItemUserAroundData -> 264
                is FennozoCreditCardItem -> 257
                is PendingElderelCardData -> 263
                is SuggestedElderelCardItemData -> 262
                is CommonFenriNexItemSuggestedFavoriteDataUI -> 258
                is BankAccountCardItem -> 259
                else -> null
            }
        }

        /**
         * Each holder cast is tried in turn, and every one that succeeds gets a bind call. The
         * item is cast to that holder's data type, so a mismatched item reaches bind as null.
         */
        fun bind(holder: RecyclerView.ViewHolder, baseCardItemDataUI: BaseCardItemDataUI?) {
            baseCardItemDataUI ?: return
            val context = holder.itemView.context
            (holder as? PhotoCard)?.bind(
                baseCardItemDataUI as? FenriNexItemDynamic,
                context
            )
            (holder as? TripCard)?.bind(
                baseCardItemDataUI as? FennozoCreditCardItem,
                context
            )
            (holder as? RoadCard)?.bind(
                baseCardItemDataUI as? BankAccountCardItem,
                context
            )
            (holder as? CardViewHolder)?.bind(
                baseCardItemDataUI as? SuggestedElderelCardItemData,
                context
            )
            (holder as? PrimaryCardHolder)?.bind(
                baseCardItemDataUI as? PendingElderelCardData,
                context
            )
            (holder as? SecondaryCardHolder)?.bind(
                baseCardItemDataUI as? CommonFenriNexItemSuggestedFavoriteDataUI,
                context
            )
            (holder as? TimerCardViewHolder)?.bind(
                baseCardItemDataUI as? CardItemUserAroundData,
                context
            )

        }

        fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            listener: CardListener
        ): RecyclerView.ViewHolder {
            val context = parent.context
            // 16dp taken off the screen width for every card
            val spacing by lazy {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    context.resources.displayMetrics
                ).toInt()
            }

            val displayWidth = context.resources.displayMetrics
            // For example, a 1080px wide display with 42px spacing gives cards 1038px wide.
            val width = displayWidth.widthPixels - spacing
            val res = when (viewType) {
                261 -> PhotoCard.create(
                    parent,
                    width
                )

                257 -> TripCard.create(
                    parent,
                    width
                )

                259 -> RoadCard.create(
                    parent,
                    width
                )

                262 -> CardViewHolder.create(
                    parent,
                    width
                )

                263 -> PrimaryCardHolder.create(
                    parent,
                    width
                )

                258 -> SecondaryCardHolder.create(
                    parent,
                    width
                )

                264 -> TimerCardViewHolder.create(
                    parent,
                    width
                )



                // generic list row, resized to the card width
                512 -> ImageRow.create(parent).apply {
                    with(itemView.layoutParams) {
                        this.width = width
                    }
                }
                else -> throw IllegalStateException("End of adapter reach ${CardViewHelper::class.java.simpleName} for viewType $viewType")
            }
            (res as? PhotoCard)?.bindListeners(listener, listener)
            (res as? TripCard)?.bindListeners(listener, listener)
            (res as? RoadCard)?.bindListeners(listener, listener)
            (res as? CardViewHolder)?.bindListeners(listener, listener)
            (res as? PrimaryCardHolder)?.bindListeners(listener, listener)
            (res as? SecondaryCardHolder)?.bindListeners(listener, listener)
            (res as? TimerCardViewHolder)?.bindRequestListener(listener)
            // Each holder except ImageRow gets listener by this point. TimerCardViewHolder gets it
            // through bindRequestListener; the others get the same object in both slots, since it
            // implements both interfaces.
            return res
        }
    }

    /**
     * Joins both listener interfaces so that one object can fill both parameters of bindListeners.
     */
    interface CardListener : ConfigListener, RoadSolutionListener
}
