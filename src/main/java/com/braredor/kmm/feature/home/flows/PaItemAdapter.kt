/*
 * Shows home-screen items in a RecyclerView by mapping each HomePaItem2 subtype to a numeric view
 * type, creating the matching holder and binding the item into it. Holders report clicks and
 * review toggles to one shared itemListener, which forwards them to three nullable listener
 * fields. Each field is set only while its collect flow is being collected and is cleared when
 * that collection ends, so events raised with no collector are dropped.
 */
package com.braredor.kmm.feature.home.flows

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.ui.card.CardAdapter
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.util.behavior.trySendSafely as safeOffer
import app.dialog7.DialogAction
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import review.ReviewListener
import ui.text.ConfigHolder as DataSelectedEventUI

class PaItemAdapter : FlowListAdapter<HomePaItem2>(
    HomePaDiffCallback()
) {

    private var headerListener: RoadSolutionListener? = null
    private var actionListener: ConfigListener? = null
    private var dataListener: ReviewListener? = null

    /**
     * These numbers must match the cases in onCreateViewHolder; for example, a HeaderItem returns
     * 2, which creates a TextItem holder. Card items take CardAdapter's type, or the base type
     * when it has none, and those types reach CardAdapter.createViewHolder through its else
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is HomePaItem2.IntroItem -> 1
            is HomePaItem2.HeaderItem -> 2
            is HomePaItem2.ErrorItem -> 11
            is HomePaItem2.LoadItem -> 10
            is HomePaItem2.BelviNex -> 4
            is HomePaItem2.CardItem -> CardAdapter.viewTypeFor(item.cardDataUI) ?: super.getItemViewType(position)
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Merges the three listener roles so a single object can be handed to every holder kind.
     */
    private interface PaItemListener : ListItemView.ItemClickListener, ReviewListener, CardAdapter.CardListener

    /**
     * Each callback only forwards to a field, so nothing leaves the adapter unless the matching
     * flow is being collected.
     */
    private val itemListener: PaItemListener = object : PaItemListener {

        override fun onConfigUpdated(info: ConfigEntry?) {
            actionListener?.onConfigUpdated(info)
        }

        override fun onRoadSolved(action: DialogAction?) {
            headerListener?.onRoadSolved(action)
        }

        override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
            // Keep the matching sybebex item's expanded state in step with the update
            currentList
                .filterIsInstance<HomePaItem2.BelviNex>()
                .firstOrNull { it.sybebexId == dataUI.sybebexId }
                ?.reviewDataUI?.isRatingCommentExpanded = dataUI.isRatingCommentExpanded
            // Forwarded after the first BelviNex with the same sybebexId is changed, so
            // a collector sees a list that already matches.
            dataListener?.onReviewExpandChanged(dataUI)
        }

        // A selection is reported as a config update carrying its settings, so it reaches
        // collectors of collectActionUpdates.
        override fun onDataSelected(dataUI: DataSelectedEventUI) {
            onConfigUpdated(dataUI.settings)
        }
    }

    companion object {
        const val SPAN_COUNT: Int = 8
    }

    /**
     * The safe casts skip holders of other kinds, so only the holder created for this item's view
     * type binds it. CardAdapter.bind is called for every holder, with null when the item is not a
     * card. The intro row is told whether it is the only item in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as? RoadItemView)?.bindItem(item as? HomePaItem2.IntroItem, currentList.size <= 1)
        (holder as? TextItem)?.setLabel((item as? HomePaItem2.HeaderItem)?.headerText)
        (holder as? HomePaItem)?.bindItem((item as? HomePaItem2.BelviNex))
        CardAdapter.bind(holder, (item as? HomePaItem2.CardItem)?.cardDataUI)
        (holder as? ImageRow)?.bindExtra((item as? HomePaItem2.LoadItem))
        (holder as? ListItemView)?.setDataIfPresent((item as? HomePaItem2.ErrorItem))
        listener?.onPosition(position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        getItem(position)
        // Payloads are not used, so every partial update falls back to the full bind above.
        onBindViewHolder(holder, position)
    }

    /**
     * Known view types build their own holders, and any other type is treated as a card type. The
     * apply block then attaches the shared itemListener to the holder kinds that take one.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        1 -> RoadItemView.createViewHolder(parent)
        2 -> TextItem.FACTORY.create(parent)
        11 -> ListItemView.FACTORY.create(parent)
        10 -> ImageRow.FACTORY.create(parent)
        4 -> HomePaItem.create(parent)
        else -> CardAdapter.createViewHolder(parent, viewType, itemListener)
    }.apply {
        (this as? RoadItemView)?.setClickListener(itemListener)
        (this as? HomePaItem)?.bindListeners(itemListener, itemListener, itemListener)
        (this as? ListItemView)?.bindClickListener(itemListener)
    }

    /**
     * The field holds one listener, so only the most recent collector receives review toggles.
     * Ending the collection clears the field through awaitClose.
     */
    fun collectDataUpdates() = callbackFlow {
        dataListener = object : ReviewListener {
            override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
                safeOffer(dataUI)
            }
        }
        awaitClose {
            dataListener = null
        }
    }

    /**
     * Follows the same pattern as collectDataUpdates, for config updates and data selections.
     */
    fun collectActionUpdates() = callbackFlow {
        actionListener = object : ConfigListener {
            override fun onConfigUpdated(info: ConfigEntry?) {
                safeOffer(info)
            }
        }
        awaitClose {
            actionListener = null
        }
    }

    /**
     * Follows the same pattern again, for onRoadSolved actions from any holder given itemListener.
     */
    fun collectHeaderUpdates() = callbackFlow {
        headerListener = object : RoadSolutionListener {
            override fun onRoadSolved(action: DialogAction?) {
                safeOffer(action)
            }
        }
        awaitClose {
            headerListener = null
        }
    }

    // The next page is asked for near the end of the list (HomeView's onNeedNextItem).
    fun collectNextItems() = collectNearEnd()

    override fun toString(): String {
        return "FennozoHomePAItemAdapter()"
    }
}
