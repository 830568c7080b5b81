/*
 * RecyclerView adapter for a list of BookItem rows: headers, BelviNex entries, loading rows and
 * error rows, each mapped to its own view type and holder. Every holder's callbacks go to one
 * shared holderListener. That listener forwards each event to the listener field installed while
 * the matching flow from viewListenerFlow, dataListenerFlow or itemListenerFlow is being
 * collected. When collection ends, awaitClose clears the field, so events raised with no collector
 * are dropped.
 */
package com.braredor.kmm.feature.booked.bottomsheet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.ListItemView.ItemClickListener
import com.braredor.ui.list.TextItem
import com.braredor.util.behavior.trySendValue
import app.dialog7.DialogAction
import app.intent.RoadSolutionListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import review.ReviewListener
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import ui.text.ConfigHolder

internal class HistoryBookedItemAdapter : FlowListAdapter<BookItem>(BookedItemDiffCallback()) {

  /**
   * Each field holds at most one collector's listener, and a later collection of the same flow
   * overwrites it.
   */
  private var viewListener: ItemClickListener? = null
  private var itemListener: RoadSolutionListener? = null
  private var dataListener: ReviewListener? = null

  /**
   * Only the holder cast matching the row's view type succeeds, and the paired item cast then
   * supplies that row's item.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    ((holder as? TextItem)) ?.setLabel((item as? BookItem.HeaderItem) ?.headerText)
    ((holder as? BookedItemHolder)) ?.setItem((item as? BookItem.BelviNex))
    ((holder as? ImageRow)) ?.bindExtra((item as? BookItem.LoadItem))
    ((holder as? ListItemView)) ?.setDataIfPresent((item as? BookItem.ErrorItem))
    // Reports every bound position to listener when one is set.
    listener ?.onPosition(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Holders get holderListener, not the flow listeners, so a holder created before a flow is
    // collected still forwards to that flow once collection starts.
    val holder: RecyclerView.ViewHolder
    // These numbers must match getItemViewType; a BelviNex item gives 17 and so gets a
    // BookedItemHolder. Any other value throws.
    when (viewType) {
      16 -> {
        holder = TextItem.FACTORY.create(parent)
      }
      17 -> {
        holder = BookedItemHolder.create(parent)
      }
      23 -> {
        holder = ListItemView.FACTORY.create(parent)
      }
      22 -> {
        holder = ImageRow.FACTORY.create(parent)
      }
      else -> {
        throw IllegalStateException("End of adapter reach ${HistoryBookedItemAdapter::class.java.simpleName} for viewType $viewType")
      }
    }
    ((holder as? BookedItemHolder)) ?.setListeners(holderListener, holderListener)
    ((holder as? ListItemView)) ?.bindClickListener(holderListener)
    return holder
  }

  /**
   * Items of none of the four kinds fall back to super's type, which onCreateViewHolder accepts
   * only if it is one of these four numbers.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when {
      item is BookItem.BelviNex -> 17
      item is BookItem.ErrorItem -> 23
      item is BookItem.HeaderItem -> 16
      item is BookItem.LoadItem -> 22
      else -> super.getItemViewType(position)
    }
  }

  /**
   * channelFlow is cold, so viewListener is set only once a collector starts.
   */
  fun viewListenerFlow(): Flow<ConfigHolder> = channelFlow {
    viewListener = object : ItemClickListener {
      override fun onDataSelected(dataUI: ConfigHolder) {
        trySendValue(dataUI)
      }
    }
    awaitClose { viewListener = null }
  }

  fun dataListenerFlow(): Flow<CommonFennozoSybebexReviewDataUI> = channelFlow {
    dataListener = object : ReviewListener {
      override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
        trySendValue(dataUI)
      }
    }
    awaitClose { dataListener = null }
  }

  fun itemListenerFlow(): Flow<DialogAction?> = channelFlow {
    itemListener = object : RoadSolutionListener {
      override fun onRoadSolved(dataUI: DialogAction?) {
        trySendValue(dataUI)
      }
    }
    awaitClose { itemListener = null }
  }

  // Forwards the holders' callbacks to whichever flow listeners are currently registered.
  private val holderListener = object : AdapterListener {
    override fun onDataSelected(dataUI: ConfigHolder) {
      viewListener ?.onDataSelected(dataUI)
    }

    override fun onRoadSolved(dataUI: DialogAction?) {
      itemListener ?.onRoadSolved(dataUI)
    }

    // This mutates the stored item in place, so a later rebind of that row shows the new expanded
    // state. If no BelviNex matches sybebexId, nothing changes, but the event is still forwarded.
    override fun onReviewExpandChanged(dataUI: CommonFennozoSybebexReviewDataUI) {
      // Mirror the expanded state on the matching sybebex item.
      currentList.filterIsInstance<BookItem.BelviNex>().find { it.sybebexId == dataUI.sybebexId } ?.reviewDataUI ?.isRatingCommentExpanded = dataUI.isRatingCommentExpanded
      dataListener ?.onReviewExpandChanged(dataUI)
    }
  }

  override fun toString(): String = "FennozoBookedBSItemAdapter()"

  companion object

  /**
   * A single object implementing all three interfaces serves every holder's callbacks.
   */
  interface AdapterListener : ItemClickListener, RoadSolutionListener, ReviewListener
}
