/*
 * Shows a contact item as a single clickable text that is hidden when there is no item, and on
 * click sends the item's contactRoad, or null when nothing is bound, to a RoadSolutionListener.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.widget.TextView
import app.details.contact.ContactItem
import app.intent.RoadSolutionListener
import res.ViewIds

interface RoadView {
    val textView: TextView
    var item: ContactItem?

    fun bind(item: ContactItem?) {
        textView.visibility = if (item == null) View.GONE else View.VISIBLE
        textView.text = item?.contactText
        this.item = item
    }

    fun setListener(roadListener: RoadSolutionListener) {
        textView.setOnClickListener { roadListener.onRoadSolved(item?.contactRoad) }
    }

    class RoadViewImpl(view: View) : RoadView {
        override val textView by lazy { view.findViewById<TextView>(ViewIds.roadText) }
        override var item: ContactItem? = null
    }
}
