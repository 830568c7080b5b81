package descriptionview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details2.UserDetailsDescriptionItem
import com.braredor.ui.util.inflate2
import detailsres.DetailsRowIds

/**
 * The description row of the details lists: the user's own text.
 */
interface UserDetailsDescriptionView {

    val textView: TextView

    fun bind(item: UserDetailsDescriptionItem?) {
        // A null item keeps the previous text.
        if (item == null) return
        textView.text = item.descriptionText
    }

    fun bindItem(item: UserDetailsDescriptionItem?) = bind(item)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), UserDetailsDescriptionView {
        override val textView: TextView = view.findViewById(DetailsRowIds.details_row_text)
    }

    companion object FACTORY {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this
        fun create(parent: ViewGroup): ViewHolder = ViewHolder(parent.inflate2(DetailsRowIds.item_details_description))
    }
}
