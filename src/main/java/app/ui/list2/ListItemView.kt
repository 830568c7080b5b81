/*
 * Binds rating rows of a list. The interface holds the row's views and bound item and supplies
 * default bind and click handling, the nested holder finds those views by id, and the companion
 * inflates the row layout into a holder. Calling bind fills the views and stores the item, and a
 * click listener set once on the container then reports that item's road.
 */
package app.ui.list2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.details.rating.DetailsUserItemRatingData
import app.intent.RoadSolutionListener
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2
import views.LayoutIds
import views.ViewIds

interface ListItemView {

    val titleView: TextView
    val subtitleView: TextView
    val imageView: ImageView
    val container: ViewGroup
    var item: DetailsUserItemRatingData?

    class ListItemViewHolder(view: View) : RecyclerView.ViewHolder(view), ListItemView {

        override var item: DetailsUserItemRatingData? = null
        override val container = view.findViewById<ViewGroup>(ViewIds.container)
        override val titleView = view.findViewById<TextView>(ViewIds.title)
        override val subtitleView = view.findViewById<TextView>(ViewIds.subtitle)
        override val imageView = view.findViewById<ImageView>(ViewIds.image)

    }

    fun bind(item: DetailsUserItemRatingData?) {

        // A null item returns early, leaving the views and the stored item as they were.
        item ?: return

        titleView.text = item.ratingText

        // Visibility follows the item's display flags; the subtitle text is set even when the view
        // is hidden.
        subtitleView.isVisible = item.historyCountDisplay.isVisible
        subtitleView.text = item.historyCountText

        imageView.isVisible = item.historyShowDisplay.isVisible

        this.item = item
    }

    fun setClickListener(listener: RoadSolutionListener) {
        // Reads the bound item at click time, so rebinding updates the target
        container.setOnClickListener { listener.onRoadSolved(item?.road) }
    }

    companion object ListItemViewFactory {
        // The companion and its holder factory under the names the sybebex details adapter reads.
        val factory get() = this
        /**
         * Gives the same result as createHolder: a new holder on a freshly inflated row.
         */
        fun create(parent: ViewGroup): ListItemViewHolder = createHolder(parent)


        fun createHolder(parent: ViewGroup): ListItemViewHolder {
            val view = parent.inflate2(LayoutIds.listItem)
            return ListItemViewHolder(view)
        }
    }

}
