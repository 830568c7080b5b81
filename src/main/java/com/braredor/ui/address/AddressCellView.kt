/*
 * Shows one address row in a RecyclerView. The row has a title and subtitle from the address's
 * service text lines, an icon for the current address, a progress bar while loading, and an action
 * text with divider in edit mode. FACTORY inflates the row into an AddressViewHolder, which looks
 * up its views lazily and keeps the last bound cell. AddressCellBinder fills the views either
 * fully or from change payloads. It routes clicks to an AddressCellListener with the stored cell,
 * so bindListener can be called once and still report whichever cell is bound at click time.
 */
package com.braredor.ui.address

import app.ui.cell.AddressCell
import addressresources.LayoutIds
import addressresources.LayoutResources
import app.util.extensions.getServiceTextLines
import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import com.braredor.ui.util.postToHandler

interface AddressCellView {

    val rootView: ViewGroup
    val actionView: TextView
    val titleView: TextView
    val subtitleView: TextView
    /**
     * The cell last stored by setCell. It is null until the first bind, and clicks do nothing
     * while it is null.
     */
    val cell: AddressCell?
    val iconView: ImageView
    val dividerView: View
    val progressView: ProgressBar

    fun bindListener(listener: AddressCellListener)
    fun setCell(cell: AddressCell?)
    fun bindCell(cell: AddressCell?, context: Context)
    fun bindCellPayload(cell: AddressCell?, context: Context, payload: List<Any>)

    interface AddressCellListener {
        fun onActionClick(cell: AddressCell)
        fun onItemClick(cell: AddressCell)
    }

    companion object FACTORY {
        fun createViewHolder(parent: ViewGroup): AddressViewHolder =
            parent.inflate2(LayoutResources.address_cell).run(::AddressViewHolder)

        /**
         * Same as createViewHolder under a second name.
         */
        fun create(parent: ViewGroup): AddressViewHolder = createViewHolder(parent)
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view), AddressCellView {

        override val rootView = view as ViewGroup
        private val actionText: TextView by lazy { itemView.findViewById(LayoutIds.address_action) }
        override val dividerView: View by lazy { itemView.findViewById(LayoutIds.address_divider) }
        override val iconView: ImageView by lazy { itemView.findViewById(LayoutIds.address_icon) }
        override val progressView: ProgressBar by lazy { itemView.findViewById(LayoutIds.address_progress) }
        private val titleText: TextView by lazy { itemView.findViewById(LayoutIds.address_title) }
        private val subtitleText: TextView by lazy { itemView.findViewById(LayoutIds.address_subtitle) }

        override val subtitleView get() = subtitleText
        override val actionView get() = actionText
        override val titleView get() = titleText

        /**
         * Written by the binder only after the views are filled; read by the click handlers.
         */
        private var cellValue: AddressCell? = null

        override val cell get() = cellValue

        override fun bindListener(listener: AddressCellListener) =
            AddressCellBinder.setListener(this, listener)

        override fun setCell(cell: AddressCell?) {
            this.cellValue = cell
        }

        override fun bindCell(cell: AddressCell?, context: Context) =
            AddressCellBinder.bindFullCell(this, cell, context)

        override fun bindCellPayload(cell: AddressCell?, context: Context, payload: List<Any>) =
            AddressCellBinder.applyPayload(this, cell, context, payload)
    }

    object AddressCellBinder {
        fun bindContent(view: AddressCellView, cell: AddressCell) = bindTexts(view, cell)
        fun bindIcons(view: AddressCellView, cell: AddressCell) = bindIconVisibility(view, cell)
        fun bindActions(view: AddressCellView, cell: AddressCell) = setActionVisibility(view, cell)

        /**
         * A null cell returns at once, leaving the previous cell's views and stored cell in place.
         */
        fun bindFullCell(view: AddressCellView, cell: AddressCell?, context: Context) {
            cell ?: return
            bindContent(view, cell)
            bindIcons(view, cell)
            bindActions(view, cell)
            // Stored last, so click handlers report this cell only once its views are bound.
            view.setCell(cell)
        }

        fun applyPayload(view: AddressCellView, cell: AddressCell?, context: Context, payload: List<Any>) {
            cell ?: return
            // Everything below runs inside postToHandler's block, so clicks report the previous
            // cell until the setCell call there runs.
            postToHandler {
                // A 150 ms AutoTransition on the row animates the text, icon and action visibility
                // changes made below.
                TransitionManager.beginDelayedTransition(view.rootView, AutoTransition().apply {
                    duration = 150
                })
                // Only an "address_content" entry rebinds the texts, and other entries are
                // ignored. A payload of ["address_content"] rebinds texts, icons and actions,
                // while an empty payload rebinds just icons and actions. A repeated entry binds
                // the texts again.
                payload.forEach {
                    when (it) {
                        "address_content" -> bindContent(view, cell)
                    }
                }
                bindIcons(view, cell)
                bindActions(view, cell)
                view.setCell(cell)
            }
        }

        fun setListener(view: AddressCellView, listener: AddressCellListener) {
            // Both handlers read view.cell at click time instead of capturing a cell, so they stay
            // correct after rebinding.
            view.actionView.setOnClickListener {
                notifyActionClick(view, listener, it)
            }
            view.rootView.setOnClickListener {
                notifyRootClick(view, listener, it)
            }
        }

        private fun notifyActionClick(view: AddressCellView, listener: AddressCellListener, clickedView: View) {
            view.cell?.let { listener.onActionClick(it) }
        }

        private fun notifyRootClick(view: AddressCellView, listener: AddressCellListener, clickedView: View) {
            view.cell?.let { listener.onItemClick(it) }
        }

        private fun bindTexts(view: AddressCellView, cell: AddressCell) {
            // The first line becomes the title and the second the subtitle, so the result needs at
            // least two lines.
            val texts = cell.address.getServiceTextLines()
            view.titleView.text = texts[0]
            view.subtitleView.text = texts[1]
        }

        private fun bindIconVisibility(view: AddressCellView, cell: AddressCell) {
            // The two flags are applied independently, so the icon and the progress bar can both
            // show at once.
            view.iconView.isVisible = cell.current
            view.progressView.isVisible = cell.loading
        }

        /**
         * Action text and divider share the editModePresent flag, so they always show or hide
         * together.
         */
        private fun setActionVisibility(view: AddressCellView, cell: AddressCell) =
            cell.editModePresent.let { isVisible ->
                listOf(view.actionView, view.dividerView).forEach { it.isVisible = isVisible }
            }
    }
}
