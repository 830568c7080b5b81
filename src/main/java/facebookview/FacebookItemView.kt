package facebookview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import com.braredor.ui.util.inflate2
import detailsres.DetailsRowIds
import feature.details.useritem.DetailsUserItemFacebookDataUI

/**
 * The facebook friends row of the details lists; a tap opens its action.
 */
interface FacebookItemView {

    val textView: TextView
    var item: DetailsUserItemFacebookDataUI?

    fun bind(item: DetailsUserItemFacebookDataUI?) {
        // A null item keeps the previous binding.
        if (item == null) return
        textView.text = item.facebookText
        this.item = item
    }

    fun bindListener(listener: RoadSolutionListener) {
        textView.setOnClickListener { item?.let { listener.onRoadSolved(it.road) } }
    }

    fun setListener(listener: RoadSolutionListener) = bindListener(listener)

    fun bindItem(item: DetailsUserItemFacebookDataUI?) = bind(item)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), FacebookItemView {
        override val textView: TextView = view.findViewById(DetailsRowIds.details_row_text)
        override var item: DetailsUserItemFacebookDataUI? = null
    }

    companion object FACTORY {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this
        fun create(parent: ViewGroup): ViewHolder = ViewHolder(parent.inflate2(DetailsRowIds.item_details_facebook))
    }
}
