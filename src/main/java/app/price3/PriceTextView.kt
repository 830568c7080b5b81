/*
 * Shows a price entry in a text view, with visibility taken from its display flag. The binder
 * remembers the last bound value on the holder, so rebinding an equal value does not touch the
 * view.
 */
package app.price3

import android.view.View
import android.widget.TextView
import app.price2.Theory
import com.braredor.kmm.ui.isVisible
import pricing.ViewIds

interface PriceTextView {
    val textView: TextView

    var price: Theory?

    fun bind(newDataUI: Theory)

    abstract class PriceTextViewBinder {
        companion object {
            private fun updatePriceText(
                priceTextView: PriceTextView,
                newDataUI: Theory
            ) {
                priceTextView.textView.visibility = when {
                    isVisible(newDataUI.display) -> View.VISIBLE
                    else -> View.GONE
                }
                priceTextView.textView.text = newDataUI.text
            }

            fun bind(priceTextView: PriceTextView, newDataUI: Theory) {
                // The view is updated only when the new value differs from the stored one. Since
                // price starts null and the argument is never null, the first bind always updates.
                if (priceTextView.price != newDataUI) {
                    updatePriceText(priceTextView, newDataUI)
                }
                // The value is stored whether or not the view changed.
                priceTextView.price = newDataUI
            }
        }
    }

    class PriceTextViewHolder(view: View) : PriceTextView {
        override val textView: TextView = view.findViewById(ViewIds.priceText)

        override var price: Theory? = null

        override fun bind(newDataUI: Theory) {
            PriceTextViewBinder.bind(this, newDataUI)
        }
    }
}
