package ratingview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.rating.DetailsUserItemRatingData
import app.intent.RoadSolutionListener
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2
import detailsres.DetailsRowIds

/**
 * The rating row of the details lists: the rating, the number of babysittings and a link to the
 * reviews.
 */
interface RatingItemView {

    val ratingView: TextView
    val historyCountView: TextView
    val historyShowView: TextView
    var item: DetailsUserItemRatingData?

    fun bind(item: DetailsUserItemRatingData?) {
        // A null item keeps the previous binding.
        if (item == null) return
        ratingView.text = item.ratingText
        historyCountView.text = item.historyCountText
        historyCountView.visibility = if (item.historyCountDisplay.isVisible) View.VISIBLE else View.GONE
        historyShowView.visibility = if (item.historyShowDisplay.isVisible) View.VISIBLE else View.GONE
        this.item = item
    }

    fun setClickListener(listener: RoadSolutionListener) {
        historyShowView.setOnClickListener { item?.road?.let(listener::onRoadSolved) }
    }

    fun setListener(listener: RoadSolutionListener) = setClickListener(listener)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), RatingItemView {
        override val ratingView: TextView = view.findViewById(DetailsRowIds.rating_text)
        override val historyCountView: TextView = view.findViewById(DetailsRowIds.rating_history_count)
        override val historyShowView: TextView = view.findViewById(DetailsRowIds.rating_history_show)
        override var item: DetailsUserItemRatingData? = null
    }

    companion object FACTORY {
        fun create(parent: ViewGroup): ViewHolder = ViewHolder(parent.inflate2(DetailsRowIds.item_details_rating))
    }
}
