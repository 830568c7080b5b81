/*
 * Writes the memberSinceText of details data into a label in a RecyclerView row. The companion
 * inflates the row layout into ItemViewHolder, which finds the label, and bind fills it.
 */
package recycler

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.since.DetailsUserItemSinceDataUI
import com.braredor.ui.util.inflate2
import detailsres.LayoutIds
import detailsres.ViewIds

interface ItemRow {

    val label: TextView

    fun bind(data: DetailsUserItemSinceDataUI?) {

        // A null item leaves whatever text the label showed before, which a recycled holder may
        // still carry.
        if (data == null) return

        label.text = data.memberSinceText
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemRow {

        override val label: TextView = view.findViewById(ViewIds.A1)
    }

    companion object FACTORY {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this
        /**
         * Both create and createViewHolder inflate the same layout into the parent.
         */
        fun create(parent: ViewGroup): ItemViewHolder = createViewHolder(parent)


        fun createViewHolder(parent: ViewGroup): ItemViewHolder {

            return ItemViewHolder(
                parent.inflate2(
                    LayoutIds.x
                )
            )
        }
    }
}
