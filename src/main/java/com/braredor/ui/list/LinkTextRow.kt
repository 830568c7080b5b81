/*
 * Binds a row whose text has a styled link span inside a longer string, and routes taps on the row
 * to a road-solution listener. The text comes either from a cell's string resources or from an
 * adjust item. The holder supplies the item, container and text view, all found lazily.
 * bindLinkedText stores the item that the click handlers from bindListener read at tap time, so a
 * tap reports the road of the most recent bind.
 */
package com.braredor.ui.list

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import app.ui.cell.HappyEndCell
import com.braredor.kmm.feature.home.sybebex.HomeItem.AdjustItem
import com.braredor.ui.util.inflate
import com.braredor.util.behavior.setStrikeThrough
import com.braredor.util.getOverlayColor
import com.braredor.util.getPrimaryTextColor
import res.LayoutIds
import res.ViewIds
import spans.ClickableLinkSpan
import spans.LinkMovement

interface LinkTextRow {

    /**
     * Set only by bindLinkedText; the click handlers read it when a tap happens, not when
     * bindListener is called.
     */
    var item: AdjustItem?

    val container: ViewGroup
    val textView: TextView

    fun bindResourceText(cell: HappyEndCell?, context: Context) {
        // A null cell leaves the text view showing whatever it had before.
        if (cell == null) return

        // A zero underline resource means there is no link part, so the whole string is shown and
        // setStrikeThrough is applied instead of a span.
        if (cell.underlineHappyEndRes == 0) {
            textView.text = context.getString(cell.happyEndRes)
            textView.setStrikeThrough()
        } else {
            val textColor = context.getPrimaryTextColor()
            val highLightColor = context.getOverlayColor()
            val clickableSpan = object : ClickableLinkSpan(
                color = highLightColor,
                textColor = textColor
            ) {
                override fun onClick(widget: View) {
                    // The span only styles the link text.
                }
            }
            val text = context.getString(cell.happyEndRes)
            val linkText = context.getString(cell.underlineHappyEndRes)
            val spannableString = SpannableString(text)
            // The link string must occur in the text, because indexOf returns -1 when it is
            // absent. Example: text "Read the terms" with link "terms" gives start 9 and end 14.
            val indexStart = text.indexOf(linkText)
            val indexEnd = indexStart + linkText.length
            // The end index is exclusive, so characters 9 through 13 get the span in the example
            // above.
            spannableString.setSpan(clickableSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
            // The movement method lets the text view hand touches to clickable spans, and the
            // transparent highlight hides the selection color on press.
            textView.movementMethod = LinkMovement()
            textView.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Both views get listeners so that taps on the text report as well as taps on the surrounding
     * container. Each handler reads item when tapped, so rebinding a recycled holder needs no new
     * listeners.
     */
    fun bindListener(listener: RoadSolutionListener) {
        container.setOnClickListener {
            listener.onRoadSolved(item?.adjustRoad)
        }
        textView.setOnClickListener {
            listener.onRoadSolved(item?.adjustRoad)
        }
    }

    fun bindLinkedText(item: AdjustItem?, context: Context) {
        // A null item keeps the previously stored item and text.
        if (item == null) return
        this.item = item
        val textColor = context.getPrimaryTextColor()
        val highLightColor = context.getOverlayColor()
        val clickableSpan = object : ClickableLinkSpan(
            color = highLightColor,
            textColor = textColor
        ) {
            override fun onClick(widget: View) {
                // The span only styles the link text.
            }
        }
        val text = item.adjustText
        val linkText = item.adjustUnderlineText
        val spannableString = SpannableString(text)
        // The same rule applies here: adjustUnderlineText must appear within adjustText.
        val indexStart = text.indexOf(linkText)
        val indexEnd = indexStart + linkText.length
        spannableString.setSpan(clickableSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        textView.movementMethod = LinkMovement()
        textView.highlightColor = Color.TRANSPARENT
    }

    companion object FACTORY {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate(LayoutIds.linkTextRow)
            return LinkTextRowViewHolder(view)
        }
    }

    class LinkTextRowViewHolder(view: View) : RecyclerView.ViewHolder(view), LinkTextRow {

        /**
         * Starts null, so a tap before bindLinkedText reports a null road.
         */
        override var item: AdjustItem? = null

        override val container: ViewGroup by lazy {
            view.findViewById(ViewIds.container)
        }
        override val textView: TextView by lazy {
            view.findViewById(ViewIds.linkText)
        }
    }
}
