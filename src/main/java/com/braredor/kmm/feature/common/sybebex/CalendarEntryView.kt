/*
 * Shows an optional calendar item in one text view and forwards taps on it to a
 * RoadSolutionListener. CalendarEntryBinder holds the logic, and CalendarEntryHolder only finds
 * the text view and delegates to it. bind stores the item on the view, so the click handler always
 * reports the most recently bound item.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.widget.TextView
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.SybebexCalendarItem
import res.ViewIds
import app.intent.RoadSolutionListener

interface CalendarEntryView {
    val textView: TextView
    var item: SybebexCalendarItem?

    fun bind(data: SybebexCalendarItem?)
    fun setListener(listener: RoadSolutionListener)

    object CalendarEntryBinder {
        fun bind(view: CalendarEntryView, item: SybebexCalendarItem?) {
            // A null item hides the view and also sets its text to null, so no text is left over
            // from an earlier bind.
            view.textView.visibility = if (item != null) View.VISIBLE else View.GONE
            view.textView.text = item?.calendarText
            view.item = item
        }

        fun setListener(view: CalendarEntryView, listener: RoadSolutionListener) {
            view.textView.setOnClickListener {
                // The item is read at tap time, so a listener set once keeps working across
                // rebinds; before any bind, or after a null bind, it receives null.
                listener.onRoadSolved(view.item?.calendarRoad)
            }
        }
    }

    class CalendarEntryHolder(
        view: View
    ) : CalendarEntryView {
        /**
         * Looked up on first access, so the holder's view must contain the calendarText id before
         * bind or setListener runs.
         */
        override val textView by lazy { view.findViewById<TextView>(ViewIds.calendarText) }
        override var item: SybebexCalendarItem? = null

        override fun bind(data: SybebexCalendarItem?) {
            CalendarEntryBinder.bind(this, data)
        }

        override fun setListener(listener: RoadSolutionListener) {
            CalendarEntryBinder.setListener(this, listener)
        }
    }
}
