/*
 * Describes a row with a single label TextView, with a default setLabel that writes text into
 * whatever getLabel returns. The companion inflates a standard or compact layout into
 * TextItemViewHolder, and create uses the standard one.
 */
package com.braredor.ui.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import res.LayoutIds
import res.ViewIds

interface TextItem {

    fun getLabel(): TextView

    fun setLabel(label: String?) {
        getLabel().text = label
    }

    companion object FACTORY {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder = createStandard(parent)

        fun createStandard(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(
                layoutResId = LayoutIds.textItemStandard
            )
            return TextItemViewHolder(view)
        }

        fun createCompact(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(
                layoutResId = LayoutIds.textItemCompact
            )
            return TextItemViewHolder(view)
        }
    }

    class TextItemViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), TextItem {

        /**
         * Resolved by id on first use and cached, so later setLabel calls reuse the same view.
         */
        private val labelView by lazy {
            view.findViewById<TextView>(ViewIds.label)
        }

        override fun getLabel(): TextView = labelView
    }

}
