/*
 * Shows a history list of four HistoryItem kinds: each item maps to a view type, gets a holder
 * built for that type, and is bound by safe casts. Every holder is wired at creation to one shared
 * eventForwarder, which relays clicks and expand changes to nullable listener fields. Each flow
 * function fills one of those fields while it is being collected and clears it when collection
 * ends, so events raised with no active collector are dropped. Before forwarding an expand change,
 * the forwarder copies the new flag into the matching item in currentList.
 */
package com.braredor.kmm.feature.history.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.common.sybebex.BookingDetailView
import com.braredor.kmm.feature.history.history.sybebex.HistoryItem
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.util.behavior.sendSafely
import ui.text.ConfigHolder
import app.dialog7.DialogAction as AbsDialogAction
import review.ReviewListener
import sybebex.info.CommonFennozoSybebexInfoDataUI
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import app.review.fennozo.CommonFennozoSybebexReviewDataUI

class HistoryItemAdapter
    : FlowListAdapter<HistoryItem>(HistoryBsDiffCallback()) {

    companion object {}

    // Non-null only while flowViewCallback is being collected; the other listener fields follow
    // the same pattern with their own flow functions.
    private var viewCallback: ListItemView.ItemClickListener? = null

    private var clickListener: RoadSolutionListener? = null
    private var selectionListener: ConfigListener? = null
    private var actionListener: BookingDetailView.BookingClickListener? = null
    private var dataListener: ReviewListener? = null

    // View types: 16 header, 17 sybebex, 22 load, 23 error
    override fun getItemViewType(position: Int): Int {
        val element = getItem(position)
        // Any other item type falls back to the base view type, which onCreateViewHolder does not
        // map and so would throw.
        return when(element) {
            is HistoryItem.Sybebex -> 17
            is HistoryItem.Error -> 23
            is HistoryItem.Header -> 16
            is HistoryItem.Load -> 22
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast fails unless holder and item match; for a Header row only the TextItem call
        // runs and receives headerText, while the other three calls do nothing.
        getItem(position).let {
            (holder as? TextItem)?.setLabel((it as? HistoryItem.Header)?.headerText)
            (holder as? HistoryBsHolder)?.bindItem(it as? HistoryItem.Sybebex)
            (holder as? ImageRow)?.bindExtra(it as? HistoryItem.Load)
            (holder as? ListItemView)?.setDataIfPresent(it as? HistoryItem.Error)
        }
        // Reports every bound position to listener when one is set.
        listener?.onPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must stay in step with getItemViewType. Holders get eventForwarder once,
        // here, yet still reach listeners set later, because the forwarder reads the fields at
        // event time.
        return when(viewType) {
            16 -> TextItem.FACTORY.create(parent)
            17 -> HistoryBsHolder.createViewHolder(parent)
            22 -> ImageRow.FACTORY.create(parent)
            23 -> ListItemView.FACTORY.create(parent)
            else -> throw IllegalStateException(
                "End of adapter reach ${HistoryItemAdapter::class.java.simpleName} for viewType $viewType"
            )
        }.apply {
            (this as? HistoryBsHolder)?.bindListeners(eventForwarder, eventForwarder, eventForwarder)
            (this as? ListItemView)?.bindClickListener(eventForwarder)
        }
    }

    fun flowViewCallback(): Flow<ConfigHolder> {
        // Collecting again replaces the field with a new object, so only the most recent collector
        // receives events.
        return callbackFlow {
            viewCallback = object: ListItemView.ItemClickListener {
                override fun onDataSelected(dataUI: ConfigHolder) {
                    sendSafely(dataUI)
                }
            }
            awaitClose { viewCallback = null }
        }
    }

    fun flowActionEvents(): Flow<CommonFennozoSybebexInfoDataUI> {
        return callbackFlow {
            actionListener = object: BookingDetailView.BookingClickListener {
                override fun onClick(dataUI: CommonFennozoSybebexInfoDataUI) {
                    sendSafely(dataUI)
                }
            }
            awaitClose { actionListener = null }
        }
    }

    fun flowDataEvents(): Flow<CommonFennozoSybebexReviewDataUI> {
        return callbackFlow {
            dataListener = object: ReviewListener {
                override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
                    sendSafely(dataUI)
                }
            }
            awaitClose { dataListener = null }
        }
    }

    // One object serves as every callback type a holder needs; it never holds events itself and
    // forwards each one only if the matching field is non-null.
    private val eventForwarder = object: AdapterCallbacks {

        override fun onDataSelected(dataUI: ConfigHolder) {
            viewCallback?.onDataSelected(dataUI)
        }

        override fun onConfigUpdated(config: ConfigEntry?) {
            selectionListener?.onConfigUpdated(config)
        }

        override fun onRoadSolved(dialogAction: AbsDialogAction?) {
            clickListener?.onRoadSolved(dialogAction)
        }

        override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
            // Finds the first Sybebex item with the same id and stores the new expanded flag on
            // it, so a later rebind of that row keeps the state; with no match the event is still
            // forwarded.
            val item = currentList.filterIsInstance<HistoryItem.Sybebex>().firstOrNull { it.sybebexId == dataUI.sybebexId }
            item?.reviewDataUI?.isRatingCommentExpanded = dataUI.isRatingCommentExpanded
            dataListener?.onReviewExpandChanged(dataUI)
        }

        override fun onClick(dataUI: CommonFennozoSybebexInfoDataUI) {
            // Same lookup as for reviews, but the flag is stored on infoDataUI.
            val item = currentList.filterIsInstance<HistoryItem.Sybebex>().firstOrNull { it.sybebexId == dataUI.sybebexId }
            item?.infoDataUI?.isInfoExpanded = dataUI.isInfoExpanded
            actionListener?.onClick(dataUI)
        }
    }

    fun flowClickEvents(): Flow<AbsDialogAction?> {
        return callbackFlow {
            clickListener = object: RoadSolutionListener {
                override fun onRoadSolved(dialogAction: AbsDialogAction?) {
                    sendSafely(dialogAction)
                }
            }
            awaitClose { clickListener = null }
        }
    }

    override fun toString(): String = "FennozoHistoryBSItemAdapter()"

    // Merges the five listener types so that eventForwarder can fill all three bindListeners
    // arguments and the bindClickListener argument.
    interface AdapterCallbacks :
        ListItemView.ItemClickListener,
        RoadSolutionListener,
        ConfigListener,
        ReviewListener,
        BookingDetailView.BookingClickListener
}
