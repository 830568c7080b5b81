/*
 * A RecyclerView row holding one title; clicking the title passes the bound item's road to a
 * listener, and a null item hides the title.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sybebex.display.SybebexUiData
import ids.ViewIds
import app.intent.RoadSolutionListener

interface ItemViewHolder {

    var item: SybebexUiData?

    val titleView: TextView

    fun bind(item: SybebexUiData?) {
        if (item == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = item.text
        }
        // A null item is stored too, so a later click passes a null road.
        this.item = item
    }

    fun setListener(listenerApp: RoadSolutionListener) {
        titleView.setOnClickListener {
            listenerApp.onRoadSolved(item?.road)
        }
    }

    class ItemViewHolderImpl(view: View) : RecyclerView.ViewHolder(view), ItemViewHolder {

        override var item: SybebexUiData? = null

        /**
         * The view is looked up on first access, not at construction.
         */
        override val titleView: TextView by lazy { view.findViewById<TextView>(ViewIds.itemTitle) }
    }
}
