/*
 * Drives the applied-items bottom-sheet list: each item's subtype picks a view type number, that
 * number picks which holder is created, and each holder is then bound to the item kind it handles.
 * Every holder is wired once, at creation, to one shared callbacks object that forwards events to
 * three nullable listener fields. A field is set only while its flow (dataFlow, roadFlow or
 * itemFlow) is being collected and is cleared when that collection ends, so events with no
 * collector are dropped. Each field holds one listener, so a second collector of the same flow
 * replaces the first, and when the first one closes it clears the field for both.
 */
package com.braredor.kmm.feature.applied.bottomsheet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.ui.list.TextRow
import com.braredor.util.behavior.sendSafely
import app.dialog7.DialogAction
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ui.text.ConfigHolder
import ui.text.LabelProvider

class HistoryAppliedBsItemAdapter : FlowListAdapter<ApplyListItems>(AppliedBsItemDiffCallback()) {

    companion object {
        const val VIEW_TYPE_COUNT = 8
    }

    /**
     * Null except while the matching flow below is being collected.
     */
    private var roadListener: RoadSolutionListener? = null
    private var dataListener: ConfigListener? = null
    private var itemListener: TextRow.TextRowListener? = null

    // Forwards holder events to the listener of whichever flow is currently collected.
    private val callbacks = object : AdapterCallbacks {
        override fun onRowClick(dataUI: LabelProvider) {
            itemListener?.onRowClick(dataUI)
        }

        override fun onConfigUpdated(info: ConfigEntry?) {
            dataListener?.onConfigUpdated(info)
        }

        override fun onRoadSolved(dialog: DialogAction?) {
            roadListener?.onRoadSolved(dialog)
        }

        // A selected data row is reported as a config update carrying its settings, so it reaches
        // dataFlow collectors through dataListener.
        override fun onDataSelected(dataUI: ConfigHolder) {
            onConfigUpdated(dataUI.settings)
        }
    }

    interface AdapterCallbacks : ListItemView.ClickListener, ConfigListener, RoadSolutionListener, TextRow.TextRowListener

    /**
     * Branches are tried top to bottom, and each number returned must be handled in
     * onCreateViewHolder; for example an ApplicationItem gives 2, which creates an
     * ApplicationItemView row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is ApplyListItems.Content.ApplicationItem -> {
                2
            }
            item is ApplyListItems.Content.PrimaryItem -> {
                5
            }
            item is ApplyListItems.Content.ApplyListItem -> {
                3
            }
            item is ApplyListItems.Content.TertiaryItem -> {
                4
            }
            item is ApplyListItems.ListItem -> {
                11
            }
            item is ApplyListItems.TitledItem -> {
                8
            }
            item is ApplyListItems.SectionItem -> 1
            item is ApplyListItems.ImageItem-> {
                10
            }
            item is ApplyListItems.ApplyItem -> {
                7
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each read builds a new cold flow, and the listener is installed only when collection starts,
     * not when the property is read.
     */
    val dataFlow: Flow<ConfigEntry?>
        get() = callbackFlow {
            val callback = object : ConfigListener {
                override fun onConfigUpdated(info: ConfigEntry?) {
                    sendSafely(info)
                }
            }
            dataListener = callback
            // Clearing the field on close keeps a cancelled collector from receiving more events.
            awaitClose { dataListener = null }
        }

    val roadFlow: Flow<DialogAction?>
        get() = callbackFlow {
            val callback = object : RoadSolutionListener {
                override fun onRoadSolved(dialog: DialogAction?) {
                    sendSafely(dialog)
                }
            }
            roadListener = callback
            awaitClose { roadListener = null }
        }

    val itemFlow: Flow<LabelProvider>
        get() = callbackFlow {
            val callback = object : TextRow.TextRowListener {
                override fun onRowClick(dataUI: LabelProvider) {
                    sendSafely(dataUI)
                }

            }
            itemListener = callback
            awaitClose { itemListener = null }
        }

        /**
         * Every holder is offered each cast of the item, and a failed cast passes null, so a
         * holder that is not of the item's kind gets null rather than a wrong type. A TextRow gets
         * both a TitledItem call and an ApplyItem call because both item kinds share that holder.
         */
        override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            (h as? TextItem)
                ?.setLabel(
                    (item as? ApplyListItems.SectionItem)?.headerText,
                )
            (h as? ApplicationItemView)?.bindRoad(
                (item as? ApplyListItems.Content.ApplicationItem),
            )
            (h as? AppliedBsSecondaryItemContract)?.bindItem(
                (item as? ApplyListItems.Content.ApplyListItem),
            )
            (h as? AppliedBsTertiaryItemContract)?.bindItem(
                (item as? ApplyListItems.Content.TertiaryItem),
            )
            (h as? AppliedBsPrimaryItemContract)?.bindItem(
                (item as? ApplyListItems.Content.PrimaryItem),
            )
            (h as? ImageRow)?.bindExtra(
                (item as? ApplyListItems.ImageItem),
            )
            (h as? ListItemView)?.setDataIfPresent(
                item as? ApplyListItems.ListItem,
            )
            (h as? TextRow)?.bindData(
                item as? ApplyListItems.TitledItem,
            )
            (h as? TextRow)?.bindData(
                item as? ApplyListItems.ApplyItem,
            )
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Types 7 and 8 both create a TextRow because TitledItem and ApplyItem rows use the same
        // holder; any number not listed here makes error() throw an IllegalStateException.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            1 -> {
                TextItem.FACTORY.create(parent)
            }

            2 -> ApplicationItemView.create(parent)
            3 -> AppliedBsSecondaryItemContract.FACTORY.create(parent)
            4 -> AppliedBsTertiaryItemContract.FACTORY.create(parent)
            5 -> AppliedBsPrimaryItemContract.FACTORY.create(parent)
            7 -> TextRow.FACTORY.create(parent)
            8 -> TextRow.FACTORY.create(parent)
            11 -> ListItemView.FACTORY.create(parent)
            10 -> ImageRow.FACTORY.create(parent)
            else -> error("End of adapter reach ${HistoryAppliedBsItemAdapter::class.java.simpleName} for viewType $viewType")
        }
        (holder as? ApplicationItemView)?.bindRoadListener(callbacks)
        (holder as? AppliedBsSecondaryItemContract)?.setRoadListener(callbacks)
        (holder as? AppliedBsTertiaryItemContract)?.setRoadListener(callbacks)
        (holder as? AppliedBsPrimaryItemContract)?.setRoadListener(callbacks)
        (holder as? ListItemView)?.bindClickListener(callbacks)
        (holder as? TextRow)?.bindClick(callbacks)
        // Listeners are attached just above, once per holder before it is returned, so a recycled
        // holder keeps forwarding to the shared callbacks and onBindViewHolder never has to rebind
        // them.
        return holder
    }

    // The call forms the list view reads.
    fun loadStates(): Flow<Int> = collectNearEnd()
    /**
     * Each call returns a fresh flow, and collecting it installs the matching listener field.
     */
    fun currentRoad(): Flow<DialogAction?> = roadFlow
    fun items(): Flow<LabelProvider> = itemFlow
    /**
     * Emits every config update the rows report, null entries included, including the settings of
     * selected data rows.
     */
    fun onError(): Flow<ConfigEntry?> = dataFlow

    override fun toString(): String = "FennozoAppliedBSItemAdapter()"
}
