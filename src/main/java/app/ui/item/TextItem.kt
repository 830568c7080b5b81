package app.ui.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.item.DetailsUserItemAbuseData
import app.intent.RoadSolutionListener
import app.ui.ids.LayoutIds
import app.ui.ids.ViewIds
import com.braredor.ui.util.inflate2

/**
 * TextItem declaration for [DetailsUserItemAbuseData].
 */
interface TextItem {

    val titleView: TextView

    var item: DetailsUserItemAbuseData?

    /**
     * Bind item's controller to view.
     * @param item the [DetailsUserItemAbuseData] with data.
     */
    fun bind(item: DetailsUserItemAbuseData?) {
        // A null item is ignored, keeping the previous text and item.
        if (item == null) return

        titleView.text = item.abuseText
        // Stored so the click listener can read the road later.
        this.item = item
    }

    /**
     * Bind item's listener to view.
     * @param listener [RoadSolutionListener] listener.
     */
    fun bindListener(listener: RoadSolutionListener) {
        // The item is read at click time, so clicks report the latest bound road, or null before
        // any bind.
        titleView.setOnClickListener {
            listener.onRoadSolved(item?.road)
        }
    }

    /** The form the user details adapter calls. */
    fun setListener(listener: RoadSolutionListener) = bindListener(listener)

    /**
     * TextItem default implementation.
     * @param view The view corresponding to the TextItem
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), TextItem {
        /**
         * Looked up once per holder; the inflated layout must contain this id.
         */
        override val titleView: TextView = itemView.findViewById(ViewIds.title)

        override var item: DetailsUserItemAbuseData? = null
    }

    /**
     * Each viewType has a factory that handles the creating of the ViewHolder.
     * The ViewHolder initializes the view.
     */
    companion object FACTORY {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this

        /**
         * Create TextItem.ViewHolder
         * @param parent The ViewGroup containing the item view
         */
        fun create(parent: ViewGroup): ViewHolder {
            val view = parent.inflate2(LayoutIds.textItem)
            return ViewHolder(view)
        }
    }
}
