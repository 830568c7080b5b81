/*
 * Binds one rating row into a title text view and a value text view. The holder hands binding to a
 * static binder, which sets the text and visibility from the row's display flags.
 */
package ui.row

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.braredor.kmm.ui.isVisible
import res.ViewIds
import rating.CommonRatingDataUI

interface InfoRowView {
    val titleView: TextView
    val valueView: TextView

    fun bind(row: CommonRatingDataUI?)

    abstract class InfoRowViewBinder {
        companion object {

            fun bindRow(view: InfoRowView, row: CommonRatingDataUI?) {
                // A null row leaves both views as they were.
                row ?: return

                view.titleView.isVisible = row.ratingDisplay.isVisible
                view.titleView.text = row.ratingText
                // The separator is put in front of the count only while the title is shown. The
                // value's own visibility depends on `countDisplay`, not on the rating flag.
                view.valueView.text = if (row.ratingDisplay.isVisible) (row.separatorText + row.countText) else row.countText
                view.valueView.isVisible = row.countDisplay.isVisible
            }
        }
    }

    class InfoRowViewHolder(view: View) : InfoRowView {
        override val titleView: TextView = view
            .findViewById(ViewIds.rowTitle)
        override val valueView: TextView = view
            .findViewById(ViewIds.rowValue)

        override fun bind(row: CommonRatingDataUI?) {
            InfoRowViewBinder.bindRow(this, row)
        }
    }
}
