/*
 * Shows a duplicate entry's text and, on click, sends its duplicateRoad to a RoadSolutionListener.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.widget.TextView
import app.history.duplicate.CommonFennozoSybebexDuplicateDataUI
import app.intent.RoadSolutionListener
import res.ViewIds

interface TextItemView {
    val textView: TextView
    var item: CommonFennozoSybebexDuplicateDataUI?

    fun bind(item: CommonFennozoSybebexDuplicateDataUI?) {
        // A null item leaves the previous text and item in place, so a click still sends the
        // earlier road.
        item ?: return
        textView.text = item.duplicateText
        this.item = item
    }

    fun setListener(listener: RoadSolutionListener) {
        textView.setOnClickListener { listener.onRoadSolved(item?.duplicateRoad) }
    }

    class TextItemViewImpl(view: View) : TextItemView {
        /**
         * Unlike the other views here, this lookup runs eagerly in the constructor.
         */
        override val textView: TextView = view.findViewById(ViewIds.textItem)
        override var item: CommonFennozoSybebexDuplicateDataUI? = null
    }
}
