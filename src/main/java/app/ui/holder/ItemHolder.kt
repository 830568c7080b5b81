/*
 * Binds one common-friends row in a RecyclerView. The holder looks up its views once, and
 * ItemHolderBinder fills the title, subtitle and three images from the item's relation data. A
 * click on the container sends the stored item's road to the listener. The binder stores the item
 * on the holder last, through setItem, so a click uses whichever non-null item was bound most
 * recently. create and createViewHolder inflate a new holder.
 */
package app.ui.holder

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.friends.CommonFriendsItem
import app.intent.RoadSolutionListener
import app.res.LayoutIds
import app.res.ViewIds
import com.braredor.ui.util.inflate2
import com.braredor.util.image.ImageLoader
import image.ImageUrl

interface ItemHolder {
    val item: CommonFriendsItem?
    val container: ViewGroup
    val title: TextView
    val subtitle: TextView
    val icon: ImageView
    val badge: ImageView
    val action: ImageView
    fun bindItem(item: CommonFriendsItem?)
    fun bindListener(listener: RoadSolutionListener)
    // The forms the user details adapter calls.
    fun bind(item: CommonFriendsItem?) = bindItem(item)
    fun setListener(listener: RoadSolutionListener) = bindListener(listener)
    fun setItem(item: CommonFriendsItem?)

    class ItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), ItemHolder {

        // Backs item, and only setItem writes it; the binder calls setItem after filling the
        // views.
        private var currentItem: CommonFriendsItem? = null
        override val item: CommonFriendsItem? get() = currentItem
        // Each lookup runs once at construction, so the inflated layout must contain every one of
        // these ids.
        override val container: ViewGroup = itemView.findViewById(ViewIds.container)
        override val title: TextView = itemView.findViewById(ViewIds.title)
        override val subtitle: TextView = itemView.findViewById(ViewIds.subtitle)
        override val icon: ImageView = itemView.findViewById(ViewIds.icon)
        override val badge: ImageView = itemView.findViewById(ViewIds.badge)
        override val action: ImageView = itemView.findViewById(ViewIds.action)
        override fun bindItem(item: CommonFriendsItem?) = ItemHolderBinder.bind(holder = this, item = item)
        override fun bindListener(listener: RoadSolutionListener) = ItemHolderBinder.setClickListener(holder = this, listener = listener)
        override fun setItem(item: CommonFriendsItem?) {
            this.currentItem = item
        }
    }

    object ItemHolderBinder {
        fun bind(holder: ItemHolder, item: CommonFriendsItem?) {
            // A null item returns before anything is touched, so the views and the stored item
            // keep their previous values.
            if (item == null) {
                return
            }
            // Width is 19 dp per character of numberText. For example, "123" at density 2 gives 3
            // * 38 = 114 px, and a null text gives width 0.
            holder.title.width = ((item.detailsRelationsDataUI.numberText?.length ?: 0).toFloat() * getSpacing(holder.title.context)).toInt()
            holder.title.text = item.detailsRelationsDataUI.numberText
            holder.subtitle.text = item.detailsRelationsDataUI.relationText
            // Each image slot is hidden when its URL is null, and is otherwise shown and loaded as
            // a medium avatar.
            loadImage(holder, image =  item.detailsRelationsDataUI.imageUrl1, view = holder.icon)
            loadImage(holder, image =  item.detailsRelationsDataUI.imageUrl2, view = holder.badge)
            loadImage(holder, image =  item.detailsRelationsDataUI.imageUrl3, view = holder.action)
            // Stored after the views are filled, and onClick reads the road from this item.
            holder.setItem(item)
        }

        fun setClickListener(holder: ItemHolder, listener: RoadSolutionListener) {
            // Replaces any earlier listener on the container, and the item is read at click time,
            // not when the listener is set.
            holder.container.setOnClickListener {
                onClick(listener = listener, holder = holder, view = it)
            }
        }

        private fun loadImage(holder: ItemHolder, image: ImageUrl?, view: ImageView) {
            when (image) {
                null -> view.visibility = View.GONE
                else -> {
                    view.visibility = View.VISIBLE
                    ImageLoader.loadMediumAvatar(image, view)
                }
            }
        }

        /**
         * Passes null to onRoadSolved when no item has been stored yet.
         */
        private fun onClick(listener: RoadSolutionListener, holder: ItemHolder, view: View) = listener.onRoadSolved(holder.item?.road)

    }

    companion object COMPANION {
        fun getSpacing(context: Context): Float {
            // Converts 19 dp to pixels using the context's display density.
            return context.resources.run { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19f, this.displayMetrics) }
        }

        /**
         * Inflates LayoutIds.itemHolder against parent, and create is the same call under another
         * name.
         */
        fun createViewHolder(parent: ViewGroup) = ItemHolder.ItemViewHolder(parent.inflate2(LayoutIds.itemHolder))
        fun create(parent: ViewGroup) = createViewHolder(parent)
    }
}
