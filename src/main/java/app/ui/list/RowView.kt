/*
 * Shows a recycler row with an avatar, a first name and an age, and keeps the binding and click
 * logic in RowViewBinder so any RowView can use it. The companion inflates the child row layout
 * and wraps it in a RowViewHolder. bind fills the views and then stores the item. setListener puts
 * a click handler on the container, which later reads that stored item and hands its road to the
 * listener.
 */
package app.ui.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2
import com.braredor.util.image.ImageLoader
import priretra.PrireTraItemData
import uiresources.LayoutIds
import uiresources.ViewIds

interface RowView {

    val container: ViewGroup
    val icon: ImageView
    val title: TextView
    val subtitle: TextView

    fun bind(item: PrireTraItemData?)

    fun setListener(listener: RoadSolutionListener)

    fun setItem(item: PrireTraItemData?)
    val item: PrireTraItemData?

    class RowViewHolder(view: View):RecyclerView.ViewHolder(view), RowView{

        override val container: ViewGroup = view.findViewById(ViewIds.container)
        override val icon: ImageView = view.findViewById(ViewIds.avatar)
        override val title: TextView = view.findViewById(ViewIds.firstName)
        override val subtitle: TextView = view.findViewById(ViewIds.age)

        private var currentItem: PrireTraItemData? = null

        override fun setItem(item: PrireTraItemData?) {
            currentItem = item
        }

        override val item: PrireTraItemData?
            get() = currentItem

        override fun bind(item: PrireTraItemData?) {
            RowViewBinder.bindRow(this, item)
        }

        override fun setListener(listener: RoadSolutionListener) {
            RowViewBinder.setRowListener(this, listener)
        }

    }

    object RowViewBinder {

        fun bindRow(view: RowView, item: PrireTraItemData?) {
            // A null item returns before anything is touched, so the row keeps the previous item's
            // views and stored item.
            if (item == null){
                return
            }
            // INVISIBLE rather than GONE keeps the title's space, so the row layout does not shift
            // when the name is hidden.
            view.title.visibility = if (item.firstNameDisplay.isVisible) View.VISIBLE else View.INVISIBLE
            view.title.text = item.firstNameText
            view.subtitle.text = item.ageText
            ImageLoader.loadMediumAvatar(item.imageUrl, view.icon)
            // Storing the item last lets the click handler see what is shown now.
            view.setItem(item)
        }

        fun setRowListener(rowView: RowView, listener: RoadSolutionListener) {
            rowView.container.setOnClickListener {
                onRowClicked(listener, rowView, it)
            }
        }

        private fun onRowClicked(listener: RoadSolutionListener, rowView: RowView, view: View) {
            // The item is read at click time rather than when the listener was set, so a recycled
            // holder reports its current item; with none bound, a null road is passed.
            val item = rowView.item
            val road = item?.road
            listener.onRoadSolved(road)

        }
    }

    companion object {
        // The companion and its holder factory under the names the sybebex details adapter reads.
        val factory get() = this
        fun create(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(LayoutIds.childRow)
            return RowViewHolder(view)
        }
    }

}
