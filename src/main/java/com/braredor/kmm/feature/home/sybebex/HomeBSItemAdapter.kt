/*
 * Shows a list of HomeItem subtypes in a RecyclerView, mapping each subtype to a numeric view
 * type, creating the matching row holder for that type and binding the item into it. Every holder
 * is given the one holderListener at creation. That listener forwards clicks to whichever of three
 * listener fields is currently set. Each field is set only while its callbackFlow is being
 * collected and is cleared when collection ends, so events that arrive with no collector are
 * dropped. Collecting a flow again replaces its field, so only the latest collector of each kind
 * receives events.
 */
package com.braredor.kmm.feature.home.sybebex

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.home.sybebex.HomeItem.AdjustItem
import com.braredor.kmm.feature.home.sybebex.HomeItem.BelviNex
import com.braredor.kmm.feature.home.sybebex.HomeItem.CardsItem
import com.braredor.kmm.feature.home.sybebex.HomeItem.ErrorItem
import com.braredor.kmm.feature.home.sybebex.HomeItem.HeaderItem
import com.braredor.kmm.feature.home.sybebex.HomeItem.LoadBabysittingsItem
import com.braredor.kmm.feature.home.sybebex.HomeItem.LoadDaysItem
import com.braredor.kmm.feature.home.sybebex.HomeItem.MoreItem
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.LinkTextRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.ui.list.TextRow
import com.braredor.util.behavior.trySendSafely
import app.dialog7.DialogAction
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ui.text.ConfigHolder
import ui.text.LabelProvider

class HomeBSItemAdapter : FlowListAdapter<HomeItem>(BottomSheetDiffCallback()) {

    /**
     * Stays null until itemEventFlow is collected and becomes null again when that collection
     * closes.
     */
    private var itemListener: TextRow.TextRowListener? = null
    private var dataListener: ConfigListener? = null
    private var detailsListener: RoadSolutionListener? = null

    /**
     * Installs a listener that pushes each config into the flow, and awaitClose removes it when
     * the collector cancels.
     */
    fun dataEventFlow(): Flow<ConfigEntry?> = callbackFlow {
        dataListener = ConfigListener { trySendSafely(it) }
        awaitClose { dataListener = null }
    }

    fun detailsEventFlow(): Flow<DialogAction?> = callbackFlow {
        detailsListener = RoadSolutionListener { trySendSafely(it) }
        awaitClose { detailsListener = null }
    }

    fun itemEventFlow(): Flow<MoreItem> = callbackFlow {
        itemListener = object : TextRow.TextRowListener {
            // Only clicks on MoreItem rows are emitted, and any other LabelProvider is ignored.
            override fun onRowClick(item: LabelProvider) { (item as? MoreItem)?.let { trySendSafely(it) } }
        }
        awaitClose { itemListener = null }
    }

    /**
     * These codes must match the branches of onCreateViewHolder; for example, MoreItem gives 34,
     * which creates a TextRow.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CardsItem -> 1
            is HeaderItem -> 2
            is ErrorItem -> 50
            is LoadBabysittingsItem -> 33
            is LoadDaysItem -> 49
            is MoreItem -> 34
            is BelviNex -> 18
            is AdjustItem -> 51
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Every safe cast is tried on the holder. When the item is not the expected subtype, null is
     * passed to the bind call. An ImageRow therefore gets two bindExtra calls, one of them with
     * null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = getItem(position)
        (holder as? LinkTextRow)?.run { bindLinkedText(item as? AdjustItem, context) }
        (holder as? HomeBSViewHolder)?.run { bindItem(item as? BelviNex, context) }
        (holder as? BottomSheetRoadsView)?.run { submitState(item as? CardsItem) }
        (holder as? ListItemView)?.run { setDataIfPresent(item as? ErrorItem) }
        (holder as? TextItem)?.run { setLabel((item as? HeaderItem)?.headerText) }
        (holder as? ImageRow)?.run { bindExtra(item as? LoadDaysItem) }
        (holder as? ImageRow)?.run { bindExtra(item as? LoadBabysittingsItem) }
        (holder as? TextRow)?.run { bindData(item as? MoreItem) }
        // Reports each bound position to the inherited listener when one is set.
        listener?.onPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Codes 49 and 33 both build an ImageRow, but 33 uses createAlt. Any code not listed here
        // throws.
        val holder = when (viewType) {
            1 -> BottomSheetRoadsView.Factory.createViewHolder(parent)
            2 -> TextItem.FACTORY.create(parent)
            50 -> ListItemView.FACTORY.create(parent)
            49 -> ImageRow.FACTORY.create(parent)
            34 -> TextRow.FACTORY.create(parent)
            18 -> HomeBSViewHolder.Factory.create(parent)
            33 -> ImageRow.FACTORY.createAlt(parent)
            51 -> LinkTextRow.FACTORY.create(parent)
            else ->  throw IllegalStateException("End of adapter reach ${this::class.java.simpleName} for viewType $viewType")
        }
        (holder as? LinkTextRow)?.run { bindListener(holderListener) }
        (holder as? HomeBSViewHolder)?.run { setListener(holderListener) }
        (holder as? BottomSheetRoadsView)?.run { bindListeners(holderListener, holderListener) }
        (holder as? ListItemView)?.run { bindClickListener(holderListener) }
        (holder as? TextRow)?.run { bindClick(holderListener) }
        // Wiring is done once at creation, not on bind, so a recycled holder keeps holderListener.
        return holder
    }

    // Single listener handed to every view holder, forwarding to the active flow listeners
    private interface AdapterListener : ListItemView.ItemClickListener,
        TextRow.TextRowListener,
        ConfigListener,
        RoadSolutionListener

    /**
     * A click is lost whenever the matching flow field is null at the moment of the click.
     */
    private val holderListener: AdapterListener = object : AdapterListener {

        override fun onRowClick(dataUI: LabelProvider) {
            itemListener?.onRowClick(dataUI)
        }
        override fun onConfigUpdated(config: ConfigEntry?) {
            dataListener?.onConfigUpdated(config)
        }
        override fun onRoadSolved(dialogAction: DialogAction?) {
            detailsListener?.onRoadSolved(dialogAction)
        }
        // A row selection is sent through onConfigUpdated with its settings, so it appears on
        // dataEventFlow.
        override fun onDataSelected(dataUI: ConfigHolder) = onConfigUpdated(dataUI.settings)
    }

    // The call forms BabysitterHomeView.bind reads: the end of the list, a row's action, a
    // request from a row and a "more" row.
    fun refreshEvents(): Flow<Int> = collectNearEnd()
    fun selectionEvents(): Flow<DialogAction?> = detailsEventFlow()
    /**
     * This is dataEventFlow, so it carries both config updates and the settings from row
     * selections.
     */
    fun lockedEvents(): Flow<ConfigEntry?> = dataEventFlow()
    fun moreEvents(): Flow<MoreItem> = itemEventFlow()

    override fun toString(): String = "FennozoHomeBSItemAdapter()"

    companion object
}
