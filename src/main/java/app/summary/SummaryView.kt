/*
 * Shows the summary sentence in a TextView with its count, unit and price parts set in bold. bind
 * redraws only when the SummaryUi differs from the one stored last time. Each part is found by its
 * first occurrence in the summary text.
 */
package app.summary

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import layouts.ViewIds
import io.SummaryUi
import spans.BoldSpan

interface SummaryView {

    class SummaryViewHolder(view: View) : SummaryView {

        override val textView: TextView = view.findViewById(ViewIds.summaryText)

        override var dataUI: SummaryUi? = null
    }

    fun bind(newDataUI: SummaryUi) {
        if (dataUI != newDataUI) {
            applyUi(newDataUI)
        }
        dataUI = newDataUI
    }

    private fun applyUi(dataUI: SummaryUi) {
        val result = SpannableStringBuilder(dataUI.summary)
        result.highlight(dataUI, dataUI.count)
        result.highlight(dataUI, dataUI.unit)
        result.highlight(dataUI, dataUI.price)
        textView.text = result
    }

    private fun SpannableStringBuilder.highlight(dataUI: SummaryUi, textToHighlight: String) {
        // Only the first match is used: in "12 months for 12.00" with count "12", the span goes on
        // index 0 and never on the price's digits.
        val start = dataUI.summary.indexOf(textToHighlight)
        // A new span is created on each call, one for each highlighted part.
        val span = BoldSpan(textView.context, "bold")
        setSpan(
            span,
            start,
            start + textToHighlight.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    val textView: TextView

    var dataUI: SummaryUi?
}
