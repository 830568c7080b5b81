/*
 * Describes a list row with optional title, subtitle, icon and container views plus attached
 * ConfigHolder data, and gives default binding logic to any holder implementing it. The companion
 * inflates one of several row layouts into ListItemViewHolder. That holder looks up each view
 * lazily by id, so a layout without a given view yields null for it. bindItem copies an
 * ErrorCell's message and tag onto the views, and bindClickListener later reports that tag and the
 * current data on tap.
 */
package com.braredor.ui.list

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.ErrorCell
import com.braredor.ui.util.inflate2
import ui.text.ConfigHolder
import res.LayoutIds
import res.ViewIds

interface ListItemView {

    val container: ViewGroup?

    val title: TextView?

    val subtitle: TextView?

    val icon: ImageView?

    var data: ConfigHolder?

    // The name the applied bottom sheet adapter gives it.
    typealias ClickListener = ItemClickListener

    interface ItemClickListener {

        fun onPress() = Unit

        fun onTagSelected(tag: Any?) = Unit

        fun onDataSelected(dataUI: ConfigHolder) = Unit
    }

    /**
     * A null item leaves the views untouched. The same tag goes on every view, so a tap on either
     * the title or the container reports it.
     */
    fun bindItem(item: ErrorCell?, context: Context) {
        item ?: return
        subtitle?.text = item.message
        subtitle?.tag = item.tag
        title?.tag = item.tag
        icon?.tag = item.tag
        container?.tag = item.tag
    }

    /**
     * Taps on the title, and on the container only when an icon view exists, call onPress, then
     * onTagSelected with the tapped view's tag, then onDataSelected. data is read at tap time, not
     * at bind time, so later setDataIfPresent calls are seen.
     */
    fun bindClickListener(listener: ItemClickListener?) {
        title?.setOnClickListener { clicked ->
            listener?.onPress()
            listener?.onTagSelected(clicked.tag)
            data?.let { key -> listener?.onDataSelected(key) }
        }
        if (icon != null) {
            container?.setOnClickListener { clicked ->
                listener?.onPress()
                listener?.onTagSelected(clicked.tag)
                data?.let { key -> listener?.onDataSelected(key) }
            }
        }
    }

    /**
     * Override this to manually manage data.
     */
    fun setDataIfPresent(data: ConfigHolder?) {
        // A null argument keeps the previous data instead of clearing it.
        data ?: return

        this.data = data
    }

    companion object FACTORY {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder = createStandard(parent)

        fun createStandard(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(
                layoutResId = LayoutIds.listItemStandard
            )
            return ListItemViewHolder(view)
        }

        fun createCompact(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(
                layoutResId = LayoutIds.listItemCompact
            )
            return ListItemViewHolder(view)
        }

        fun createLarge(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(
                layoutResId = LayoutIds.listItemLarge
            )
            return ListItemViewHolder(view)
        }

        /**
         * Uses the standard layout and only recolors the subtitle white.
         */
        fun createHighlighted(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(
                layoutResId = LayoutIds.listItemStandard
            )

            return ListItemViewHolder(view).also { holder ->
                holder.subtitle?.setTextColor(Color.WHITE)
            }
        }
    }

    class ListItemViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view),
        ListItemView {

        override var data: ConfigHolder? = null

        override val title: TextView? by lazy {
            view.findViewById<TextView>(ViewIds.title)
        }

        override val subtitle: TextView? by lazy {
            view.findViewById<TextView>(ViewIds.subtitle)
        }

        override val icon: ImageView? by lazy {
            view.findViewById<ImageView>(ViewIds.icon)
        }

        override val container: ViewGroup? by lazy {
            view.findViewById<ViewGroup>(ViewIds.container)
        }
    }
}
