/*
 * Binds recap interval data to a text view and writes the text only when the data differs from
 * what was last bound. The implementation looks up the view once and starts with no data, so the
 * first bind always writes.
 */
package app.display

import android.view.View
import android.widget.TextView
import ui.interval.SubscriptionPostPageSettleRecapIntervalData
import views.ViewIds

interface DataView {

    // Only refreshes the text when the data changed, but always stores the new data.
    fun bind(newDataUI: SubscriptionPostPageSettleRecapIntervalData) {
        if (data != newDataUI) {
            updateText(newDataUI)
        }
        data = newDataUI
    }

    var data: SubscriptionPostPageSettleRecapIntervalData?
    val textView: TextView

    private fun updateText(data: SubscriptionPostPageSettleRecapIntervalData) {
        textView.text = data.intervalText
    }

    class DataViewImpl(view: View) : DataView {
        override var data: SubscriptionPostPageSettleRecapIntervalData? = null
        override val textView: TextView = view.findViewById(ViewIds.intervalText)
    }
}
