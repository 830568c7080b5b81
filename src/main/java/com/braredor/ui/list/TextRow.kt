/*
 * Shows a label from a LabelProvider in a text view and reports taps on that view to a listener
 * along with the bound provider. bindData stores the provider that bindClick's handler reads at
 * tap time, so taps before any bind do nothing.
 */
package com.braredor.ui.list

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate
import res.LayoutIds
import res.ViewIds
import ui.text.LabelProvider

interface TextRow {

    var item: LabelProvider?

    val textView: TextView

    fun bindData(label: LabelProvider?) {
        // A null label leaves both the text and the stored item unchanged.
        if (label == null) return
        textView.text = label.label
        item = label
    }

    fun bindClick(listener: TextRowListener) {
        // Set once, this listener reads item on each tap, so rebinding a recycled holder needs no
        // new listener.
        textView.setOnClickListener {
            item?.let { item ->
                listener.onRowClick(item)
            }
        }
    }

    companion object FACTORY {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate(LayoutIds.textRow)
            return TextRowViewHolder(view)
        }

        /**
         * Same holder as create, built on the compact layout.
         */
        fun createCompact(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate(LayoutIds.textRowCompact)
            return TextRowViewHolder(view)
        }
    }

    class TextRowViewHolder(view: View) : RecyclerView.ViewHolder(view), TextRow {

        /**
         * Looked up eagerly in the constructor, so the layout must contain this id when the holder
         * is built.
         */
        private val container: LinearLayout = view.findViewById(ViewIds.textContainer)

        override var item: LabelProvider? = null
        override val textView: TextView = view.findViewById(ViewIds.text)
    }

    interface TextRowListener {

        fun onRowClick(item: LabelProvider)
    }
}
