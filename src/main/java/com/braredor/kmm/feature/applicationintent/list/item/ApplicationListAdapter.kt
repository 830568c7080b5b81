/*
 * Shows a mixed list of application-intent items in a RecyclerView and turns clicks inside the
 * rows into coroutine flows. Each item's runtime type picks a numeric view type, and the view type
 * picks the row class to create. When a row is created it gets the single shared callbacks object,
 * and at bind time each row casts the item to the type it expects. The callbacks forward to four
 * nullable listener fields, which the observe functions fill while their flow is collected and
 * clear when it closes. Partial rebinds go through the payload overload, which falls back to a
 * full bind when no payload is given.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.list.FlowListAdapter
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ListItemView
import com.braredor.ui.list.TextItem
import com.braredor.ui.list.TextRow
import com.braredor.ui.util.createHeaderViewHolder
import com.braredor.ui.util.createItemViewHolder
import com.braredor.util.behavior.offerSafely
import ui.text.ConfigHolder
import ui.text.LabelProvider
import app.dialog7.DialogAction
import app.intent.divider.ApplicationIntentDividerFullDataUI
import expand.ApplicationIntentExpandItem
import app.intent.expand.ExpandTextListItem
import app.intent.header.ApplicationIntentListItemHeader
import intentaction.ApplicationIntentActionItem
import intentaction.ApplicationIntentActionItemView
import appintent.list.ApplicationIntentItemView
import appintent.list.ApplicationIntentOtherItem
import app.intent.error.ApplicationIntentListItemError
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import applicationintent2.ApplicationIntentListItemMoreText
import road.ApplicationIntentRoadItem
import app.intent.RoadSolutionListener
import app.soldenor.SoldeNorItem
import app.soldenor.SoldeNorItemView

// The header row's label, as the adapter binds it.
private var TextItem.label: String?
    get() = getLabel().text?.toString()
    set(value) = setLabel(value)

// Payload lists arrive star-projected; these rows take them as plain lists.
private fun SoldeNorItemView.bindWithPayload(item: SoldeNorItem?, payload: List<*>) = bindWithPayload(item, payload.filterNotNull())
/**
 * filterNotNull drops null entries, so a payload list holding only nulls reaches the row as an
 * empty list.
 */
private fun ApplicationIntentItemView.bindWithPayload(item: ApplicationIntentOtherItem?, payload: List<*>) = bindWithPayload(item, payload.filterNotNull())

class ApplicationListAdapter: FlowListAdapter<ApplicationIntentItem>(ApplicationIntentListItemDiffCallback()) {

    // Set by observeItemEvents and null when nothing collects; while null, the safe calls in the
    // callbacks drop the event.
    private var itemListener: ListItemView.ItemClickListener? = null
    private var actionListener: RoadSolutionListener? = null
    private var secondaryListener: TextRow.TextRowListener? = null
    private var primaryListener: TextRow.TextRowListener? = null

    // One object serves every row type. It reads the listener fields at click time, so rows
    // created before a flow is collected still reach that flow once collection starts.
    private val callbacks =
        object : AdapterCallbacks {
            override fun onRowClick(dataUI: LabelProvider) {
                // Both text listeners get every row click and each keeps only its own item type,
                // so an ExpandTextListItem reaches only the primary flow and a MoreText item
                // reaches only the secondary one.
                primaryListener?.onRowClick(dataUI)
                secondaryListener?.onRowClick(dataUI)
            }

            override fun onRoadSolved(action: DialogAction?) {
                actionListener?.onRoadSolved(action)
            }

            override fun onDataSelected(dataUI: ConfigHolder) {
                itemListener?.onDataSelected(dataUI)
            }
        }

    companion object {}

    // View types are plain ids shared with onCreateViewHolder
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position) as ApplicationIntentItem) {
        is SoldeNorItem -> 17
        is ApplicationIntentOtherItem -> 19
        is ApplicationIntentActionItem -> 18
        is ApplicationIntentRoadItem -> 35
        is ApplicationIntentDividerFullDataUI -> 33
        is ApplicationIntentListItemError -> 23
        is ApplicationIntentListItemHeader -> 16
        is ApplicationIntentExpandItem -> 22
        is ApplicationIntentListItemMoreText -> 20
        is ExpandTextListItem -> 21
        else -> super.getItemViewType(position)
    }

    // Emits the selected data cast to ApplicationIntentListItemError, so selecting any other kind
    // of data emits null. Each observe function serves one collector at a time, because a new
    // collection overwrites the same listener field.
    fun observeItemEvents(): Flow<ApplicationIntentListItemError?> = callbackFlow {
        itemListener = object : ListItemView.ItemClickListener {
            override fun onDataSelected(dataUI: ConfigHolder) {
                offerSafely(dataUI as? ApplicationIntentListItemError)
            }
        }
        // Runs when the collecting scope is cancelled or the channel closes, and clears the field
        // even if a later collection has since put its own listener there.
        awaitClose { itemListener = null }
    }

    // Forwards every solved action unchanged, null included.
    fun observeActionEvents(): Flow<DialogAction?> = callbackFlow {
        actionListener = object : RoadSolutionListener {
            override fun onRoadSolved(action: DialogAction?) {
                offerSafely(action)
            }
        }
        awaitClose { actionListener = null }
    }

    fun observePrimaryEvents(): Flow<ExpandTextListItem> = callbackFlow {
        primaryListener = object : TextRow.TextRowListener {
            override fun onRowClick(dataUI: LabelProvider) {
                // Any other LabelProvider click is ignored by this flow.
                if (dataUI is ExpandTextListItem) {
                    offerSafely(dataUI)
                }
            }
        }
        awaitClose { primaryListener = null }
    }

    fun observeSecondaryEvents(): Flow<ApplicationIntentListItemMoreText> = callbackFlow {
        secondaryListener = object : TextRow.TextRowListener {
            override fun onRowClick(dataUI: LabelProvider) {
                if (dataUI is ApplicationIntentListItemMoreText) {
                    offerSafely(dataUI)
                }
            }
        }
        awaitClose { secondaryListener = null }
    }

    // Every holder is tried against every row type, and a safe cast skips each step that does not
    // fit the holder's class. A matching holder with an item of another type gets null; for
    // example, a TextItem bound to a non-header item gets a null label.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as ApplicationIntentItem

        (holder as? TextItem)?.label = (item as? ApplicationIntentListItemHeader)?.headerText

        (holder as? SoldeNorItemView)?.bind(item as? SoldeNorItem)

        (holder as? ApplicationIntentActionItemView)?.bind(item as? ApplicationIntentActionItem)

        (holder as? ApplicationIntentItemView)?.bind(item as? ApplicationIntentOtherItem)

        (holder as? ImageRow)?.bindExtra(item as? ApplicationIntentExpandItem)

        (holder as? ListItemView)
            ?.setDataIfPresent((item as? ApplicationIntentListItemError))

        (holder as? TextRow)?.bindData(item as? ApplicationIntentListItemMoreText)
        (holder as? TextRow)?.bindData(item as? ExpandTextListItem)

        // Called after the row is bound, on every full bind, including those reached from the
        // payload overload when it has no payloads.
        listener?.onPosition(position)
    }

    // Callbacks are attached once here, when the holder is created, and not on each bind. An
    // unknown id fails with IllegalStateException, and so does any value from the super fallback
    // in getItemViewType that this list does not contain.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            33 -> parent.createHeaderViewHolder()
            35 -> parent.createItemViewHolder()
            16 -> TextItem.FACTORY.create(parent)
            17 -> SoldeNorItemView.Creator.create(parent)
            18 -> ApplicationIntentActionItemView.Creator.create(parent)
            19 -> ApplicationIntentItemView.Creator.create(parent)
            // Both text item types share one row class, and the bind step tells them apart by the
            // item type.
            20, 21 -> TextRow.FACTORY.create(parent)
            22 -> ImageRow.FACTORY.create(parent)
            23 -> ListItemView.FACTORY.create(parent)
            else -> error(
                "End of adapter reach ${ApplicationListAdapter::class.java.simpleName} for viewType $viewType"
            )
        }.also {

            (it as? SoldeNorItemView)?.bindListener(callbacks)

            (it as? ApplicationIntentActionItemView)?.setListener(callbacks)

            (it as? ApplicationIntentItemView)?.setListener(callbacks)

            (it as? ListItemView)?.bindClickListener(callbacks)

            (it as? TextRow)?.bindClick(callbacks)
        }

    // Lets rows apply small updates instead of being fully rebound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            with(getItem(position) as ApplicationIntentItem) {
                // The string header_title refreshes only the header label. A List payload goes to
                // the three row types that take partial updates. Any other payload is ignored and
                // leaves the row as it was.
                payloads.forEach { payload ->
                    if (payload == "header_title") {
                        (holder as? TextItem)?.label = (this as? ApplicationIntentListItemHeader)?.headerText
                    } else if (payload is List<*>) {
                        (holder as? SoldeNorItemView)?.bindWithPayload(this as? SoldeNorItem, payload)
                        (holder as? ApplicationIntentActionItemView)?.bindWithPayload(this as? ApplicationIntentActionItem, payload)
                        (holder as? ApplicationIntentItemView)?.bindWithPayload(this as? ApplicationIntentOtherItem, payload)
                    }
                }
            }
        }
    }

    override fun toString(): String = "ApplicationListAdapter()"

    // Lets one object satisfy the three listener types the rows take.
    private interface AdapterCallbacks: ListItemView.ItemClickListener, RoadSolutionListener, TextRow.TextRowListener
}
