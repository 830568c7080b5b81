package descriptionview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sybebex.details2.DetailsBelviNexDescription
import com.braredor.R
import com.braredor.feature.details.sybebex.item.description.DetailsBelviNexDescriptionViewHolder
import com.braredor.ui.util.inflate2

/** The description row of the sybebex details list: the apply screen's description card, as a list row. */
class DescriptionItemView(view: View) : RecyclerView.ViewHolder(view) {
    private val card = DetailsBelviNexDescriptionViewHolder.ViewHolder(view)

    fun bindItem(item: DetailsBelviNexDescription?) {
        // A null item keeps the previous content.
        card.bind(item ?: return)
    }

    companion object {
        // The companion and its holder factory under the names the sybebex details adapter reads.
        val factory get() = this
        fun create(parent: ViewGroup): DescriptionItemView =
            DescriptionItemView(parent.inflate2(R.layout.item_details_sybebex_description))
    }
}
