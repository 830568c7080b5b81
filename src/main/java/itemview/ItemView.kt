/*
 * Shows a GodparentsDataItem's title, subtitle and up to three avatar images in a RecyclerView
 * row, and reports its road when the row is tapped. FACTORY.create inflates LayoutIds.item into an
 * ItemViewHolder, which finds its views once when it is constructed. The holder's bind and
 * setListener hand off to ItemViewBinder's static helpers, which fill the views and keep the bound
 * item on the holder for the click handler.
 */
package itemview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.relations.GodparentsDataItem
import app.intent.RoadSolutionListener
import ids.LayoutIds
import ids.ViewIds
import com.braredor.ui.util.inflate
import com.braredor.util.image.ImageLoader
import image.ImageUrl
import spacing.CharacterSpacing

interface ItemView {

    val container: ViewGroup

    val imageOne: ImageView

    val imageTwo: ImageView

    val imageThree: ImageView

    val title: TextView

    val subtitle: TextView

    /**
     * This stays null until bindItem gets a non-null item, and handleClick reads it when the row
     * is clicked rather than when the listener is set.
     */
    var item: GodparentsDataItem?

    fun setListener(item: RoadSolutionListener)

    fun bind(item: GodparentsDataItem?)

    class ItemViewHolder(view: View) : ItemView, RecyclerView.ViewHolder(view) {
        override var item: GodparentsDataItem? = null
        override val container: ViewGroup = itemView.findViewById(ViewIds.container)
        override val title: TextView = itemView.findViewById(ViewIds.title)
        override val subtitle: TextView = itemView.findViewById(ViewIds.subtitle)
        override val imageOne: ImageView = itemView.findViewById(ViewIds.imageOne)
        override val imageTwo: ImageView = itemView.findViewById(ViewIds.imageTwo)
        override val imageThree: ImageView = itemView.findViewById(ViewIds.imageThree)
        override fun setListener(item: RoadSolutionListener) {
            ItemViewBinder.setClickListener(this, item)
        }

        override fun bind(item: GodparentsDataItem?) {
            ItemViewBinder.bindItem(this, item)
        }
    }

    abstract class ItemViewBinder {
        companion object {

            fun bindItem(holder: ItemView, item: GodparentsDataItem?) {
                // A null item leaves the views and the stored item as they were after the previous
                // bind.
                if (item == null) return
                // Title width grows with the number of characters in the title
                holder.title.setWidth((item.relationsData.title?.length ?: 0).toFloat().times(CharacterSpacing.spacing(holder.title.context)).toInt())
                holder.title.text = item.relationsData.title
                holder.subtitle.text = item.relationsData.subtitle
                bindImage(holder, item.relationsData.imageOne, holder.imageOne)
                bindImage(holder, item.relationsData.imageTwo, holder.imageTwo)
                bindImage(holder, item.relationsData.imageThree, holder.imageThree)
                // The item is set only after every view is filled, so rebinding a reused holder
                // changes the reported road without registering a new listener.
                holder.item = item
            }

            fun setClickListener(holder: ItemView, listener: RoadSolutionListener) {
                holder.container.setOnClickListener { handleClick(listener, holder, it) }
            }

            private fun handleClick(listener: RoadSolutionListener, holder: ItemView, it: View?) {
                // If nothing has been bound yet, holder.item is null and the listener receives
                // null.
                listener.onRoadSolved(holder.item?.road)
            }

            private fun bindImage(holder: ItemView, imageUrl: ImageUrl?, view: ImageView) {
                // Hiding a missing image also clears a VISIBLE state left over from a previous
                // item when the holder is reused.
                if (imageUrl == null) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    ImageLoader.loadMediumAvatar(
                        imageUrl,
                        view
                    )
                }
            }
        }
    }

    companion object FACTORY {

        fun create(parent: ViewGroup): ItemView.ItemViewHolder =
                inflate(parent, LayoutIds.item).run { ItemView.ItemViewHolder(this) }
    }
}
