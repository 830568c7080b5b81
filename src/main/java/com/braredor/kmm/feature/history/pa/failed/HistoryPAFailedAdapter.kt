/*
 * Feeds failed-history entries into a RecyclerView, where each entry's subtype picks a view type
 * and a holder. Holders get the shared holderListener once, at creation, and onBindViewHolder
 * hands each holder its entry. Clicks leave through observeUi and observeRoad. Each installs a
 * forwarding listener while it is collected and clears it when collection ends, so events outside
 * a collection are dropped.
 */
package com.braredor.kmm.feature.history.pa.failed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryItem
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.util.behavior.offerSafely
import app.dialog7.DialogAction
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ui.text.ConfigHolder
import app.intent.RoadSolutionListener

class HistoryPAFailedAdapter : FlowListAdapter<FailedHistoryItem>(FailedItemDiffCallback()) {
    /**
     * Non-null only while observeUi is being collected.
     */
    private var uiListener: ListItemView.ItemClickListener? = null
    private var roadListener: RoadSolutionListener? = null

    /**
     * Each holder is given this object once. At click time it forwards to whichever flow listener
     * is current, so holders need no rebinding when collection starts or stops.
     */
    private val holderListener = object : FailedItemListener {
        override fun onRoadSolved(action: DialogAction) {
            roadListener?.onRoadSolved(action)
        }

        override fun onDataSelected(dataUI: ConfigHolder) {
            uiListener?.onDataSelected(dataUI)
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder. For example, a Header yields 16,
     * which creates a TextItem holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FailedHistoryItem.Sybebex -> 17
            is FailedHistoryItem.Header -> 16
            is FailedHistoryItem.Load -> 22
            is FailedHistoryItem.Error -> 23
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Only one collector is served at a time. Starting a collection replaces uiListener, and
     * ending any collection sets it back to null.
     */
    fun observeUi(): Flow<ConfigHolder> = callbackFlow {
        uiListener = object : ListItemView.ItemClickListener {
            override fun onDataSelected(dataUI: ConfigHolder) {
                offerSafely(dataUI)
            }
        }

        awaitClose {
            uiListener = null
        }
    }

    /**
     * Follows the same single-collector pattern as observeUi, but for road actions.
     */
    fun observeRoad(): Flow<DialogAction> = callbackFlow {
        roadListener = object : RoadSolutionListener {
            override fun onRoadSolved(action: DialogAction) {
                offerSafely(action)
            }
        }

        awaitClose {
            roadListener = null
        }
    }

    /**
     * Every capability check runs, each with an as? cast. A holder implementing several of these
     * interfaces therefore receives null for the ones that do not match the entry's subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TextItem) {
            holder.setLabel((item as? FailedHistoryItem.Header)?.headerText)
        }
        if (holder is FailedItemHolder) {
            holder.bindItem(item as? FailedHistoryItem.Sybebex)
        }
        if (holder is ImageRow) {
            holder.bindExtra(item as? FailedHistoryItem.Load)
        }
        if (holder is ListItemView) {
            holder.setDataIfPresent(item as? FailedHistoryItem.Error)
        }
        // listener is inherited from FlowListAdapter and is told each bound position.
        listener?.onPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unlisted type numbers throw IllegalStateException through error. After creation, only
        // FailedItemHolder and ListItemView holders get holderListener attached.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            17 -> FailedItemHolder.creator.create(parent)
            16 -> TextItem.FACTORY.create(parent)
            22 -> ImageRow.FACTORY.create(parent)
            23 -> ListItemView.FACTORY.create(parent)
            else -> error("End of adapter reach ${HistoryPAFailedAdapter::class.java.simpleName} for viewType $viewType")
        }
        (holder as? FailedItemHolder)?.bindRoadListener(holderListener)
        (holder as? ListItemView)?.bindClickListener(holderListener)
        return holder
    }

    override fun toString(): String {
        return "HistoryPAFailedAdapter()"
    }

    companion object

    /**
     * Combines both listener roles, so a single object can serve item clicks and road actions.
     */
    interface FailedItemListener : ListItemView.ItemClickListener, RoadSolutionListener
}
