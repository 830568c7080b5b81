/*
 * A RecyclerView adapter for a list of PaSuccessItem that gives each item subtype a numeric view
 * type, creates the matching view holder and binds the item to it. Every holder reports clicks and
 * expand toggles to one shared itemListener. That listener writes expand flags back into
 * currentList and forwards each event to the per-event listener field, if one is set. A field is
 * set only while its callbackFlow is being collected and is cleared when collection ends, so
 * events with no collector are dropped.
 */
package com.braredor.kmm.feature.history.pa.success

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import sybebex.info.CommonFennozoSybebexInfoDataUI
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.common.sybebex.SybebexDetailsView
import com.braredor.kmm.feature.common.sybebex.BookingDetailView
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem.BelviNex
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem.ErrorItem
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem.HeaderItem
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem.LoadItem
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
// Aliased so that the producer scope's own trySend member does not shadow this helper
import com.braredor.util.behavior.trySend as behaviorTrySend
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import review.ReviewListener
import ui.text.ConfigHolder

class HistoryPASuccessAdapter : FlowListAdapter<PaSuccessItem>(
    diffCallback = HistoryDiffCallback()
) {
    /**
     * The numbers here must match those returned by getItemViewType. For example, an ErrorItem
     * gets type 23 and so gets a ListItemView holder. Any other type reaches error(), which throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            16 -> TextItem.FACTORY.create(parent)
            22 -> ImageRow.FACTORY.create(parent)
            17 -> PaSuccessItemView.CREATOR.createViewHolder(parent)
            23 -> ListItemView.FACTORY.create(parent)
            else -> {
                error("End of adapter reach ${HistoryPASuccessAdapter::class.java.simpleName} for viewType $viewType")
            }
        }
        // The same itemListener fills all four listener roles, because it implements every
        // interface through Listener.
        if (viewHolder is PaSuccessItemView) {
            viewHolder.bindListeners(itemListener, itemListener, itemListener, itemListener)
        }
        if (viewHolder is ListItemView) {
            viewHolder.bindClickListener(itemListener)
        }
        return viewHolder
    }

    /**
     * Each step safe-casts both the holder and the item, so at most one bind call runs for a
     * holder. If the holder and item types do not match, that call receives null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as? TextItem)?.let {
            it.setLabel((item as? HeaderItem)?.headerText)
        }
        (holder as? PaSuccessItemView)?.bind(item as? BelviNex)

        (holder as? ImageRow)?.bindExtra(item as? LoadItem)

        (holder as? com.braredor.ui.list.ListItemView)?.setDataIfPresent(item as? ErrorItem)

        // Runs after binding for every position, including when the holder matched no branch
        // above.
        listener?.onPosition(position)
    }

    /**
     * Each field holds the callback of the flow currently being collected, or null when nothing
     * collects that flow. Each flow has only one slot.
     */
    private var itemClickListener: ListItemView.ItemClickListener? = null
    private var bookingClickListener: SybebexDetailsView.SybebexClickListener? = null
    private var reviewListener: ReviewListener? = null
    private var configListener: ConfigListener? = null
    private var roadSolutionListener: RoadSolutionListener? = null

    /**
     * The callback is installed when collection starts. awaitClose keeps the producer open until
     * the collector cancels, then sets the field back to null. behaviorTrySend is the aliased
     * helper, not the scope's own trySend.
     */
    fun itemSelections(): Flow<ConfigHolder> = callbackFlow {
        itemClickListener = object : ListItemView.ItemClickListener {
            override fun onDataSelected(dataUI: ConfigHolder) {
                behaviorTrySend(dataUI)
            }
        }
        awaitClose {
            itemClickListener = null
        }
    }

    fun infoSelections(): Flow<CommonFennozoSybebexInfoDataUI> = callbackFlow {
        bookingClickListener = object : SybebexDetailsView.SybebexClickListener {
            override fun onInfoSelected(dataUI: CommonFennozoSybebexInfoDataUI) {
                behaviorTrySend(dataUI)
            }
        }
        awaitClose {
            bookingClickListener = null
        }
    }

    fun reviewSelections(): Flow<CommonFennozoSybebexReviewDataUI> = callbackFlow {
        reviewListener = object : ReviewListener {
            override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
                behaviorTrySend(dataUI)
            }
        }
        awaitClose {
            reviewListener = null
        }
    }

    /**
     * This flow also receives the settings of every item click, because onDataSelected forwards
     * dataUI.settings here.
     */
    fun configUpdates(): Flow<ConfigEntry?> = callbackFlow {
        configListener = object : ConfigListener {
            override fun onConfigUpdated(config: ConfigEntry?) {
                behaviorTrySend(config)
            }
        }
        awaitClose {
            configListener = null
        }
    }

    fun roadSolutions(): Flow<DialogAction?> = callbackFlow {
        roadSolutionListener = object : RoadSolutionListener {
            override fun onRoadSolved(action: DialogAction?) {
                behaviorTrySend(action)
            }
        }
        awaitClose {
            roadSolutionListener = null
        }
    }


    /**
     * A property initialized at construction, so it already exists when onCreateViewHolder first
     * runs.
     */
    private val itemListener = object : Listener {
        override fun onDataSelected(dataUI: ConfigHolder) {
            // An item click is reported through itemSelections, and through configUpdates with the
            // item's settings.
            itemClickListener?.onDataSelected(dataUI)
            onConfigUpdated(dataUI.settings)
        }

        // The expanded flag is changed inside the existing item object, without submitting a new
        // list.
        override fun onInfoSelected(dataUI: CommonFennozoSybebexInfoDataUI) {
            // The expanded flag is written into the matching item in currentList so a rebind after
            // scrolling keeps the state. Only the first item with that sybebexId changes, and
            // none changes if no item matches.
            currentList.filterIsInstance<BelviNex>()
                .firstOrNull { it.sybebexId == dataUI.sybebexId }
                ?.infoDataUI
                ?.isInfoExpanded = dataUI.isInfoExpanded

            bookingClickListener?.onInfoSelected(info = dataUI)
        }

        // Works like onInfoSelected, but for isRatingCommentExpanded. Only the first BelviNex with
        // a matching sybebexId changes, and nothing changes when no item matches or its
        // reviewDataUI is null.
        override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
            currentList.filterIsInstance<BelviNex>()
                .firstOrNull { it.sybebexId == dataUI.sybebexId }
                ?.reviewDataUI
                ?.isRatingCommentExpanded = dataUI.isRatingCommentExpanded

            reviewListener?.onReviewExpandChanged(dataUI = dataUI)
        }

        override fun onConfigUpdated(config: ConfigEntry?) {
            configListener?.onConfigUpdated(config)
        }

        override fun onRoadSolved(action: DialogAction?) {
            roadSolutionListener?.onRoadSolved(action)
        }

    }

    /**
     * Items that match none of the four subtypes fall back to the base class's view type.
     * onCreateViewHolder accepts only 16, 17, 22 and 23.
     */
    override fun getItemViewType(position: Int): Int {
        when (getItem(position)) {
            is HeaderItem -> return 16
            is BelviNex -> return 17
            is ErrorItem -> return 23
            is LoadItem -> return 22
        }
        return super.getItemViewType(position)
    }

    override fun toString(): String = "HistoryPASuccessAdapter()"

    /**
     * Combines all five callback interfaces so a single object can serve every holder and feed
     * every flow.
     */
    interface Listener : ListItemView.ItemClickListener,
        RoadSolutionListener,
        ReviewListener,
        ConfigListener, SybebexDetailsView.SybebexClickListener

    companion object

}
