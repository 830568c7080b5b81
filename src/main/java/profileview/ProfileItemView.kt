package profileview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import com.braredor.ui.util.inflate2
import com.braredor.util.image.ImageLoader
import details.items.ProfileItemData
import detailsres.DetailsRowIds
import header.HeaderViewHolder
import header.UserHeaderViewHolder

/**
 * The profile row at the top of the details lists: picture, name and age. A tap on the picture
 * opens the picture list, a tap elsewhere the row's own action.
 */
interface ProfileItemView {

    val imageView: ImageView
    val nameView: TextView
    val ageView: TextView
    val rowView: View
    var item: ProfileItemData?

    fun bind(item: ProfileItemData?) {
        // A null item keeps the previous binding.
        if (item == null) return
        ImageLoader.loadAvatar(item.imageUrl, imageView)
        nameView.text = listOfNotNull(item.firstNameText, item.lastNameText).joinToString(" ")
        ageView.text = item.ageText
        ageView.visibility = if (item.ageText == null) View.GONE else View.VISIBLE
        this.item = item
    }

    fun setListener(listener: RoadSolutionListener) {
        // The item is read at click time, so a click reports the latest bound action.
        imageView.setOnClickListener { item?.let { listener.onRoadSolved(it.imageRoad) } }
        rowView.setOnClickListener { item?.layoutRoad?.let(listener::onRoadSolved) }
    }

    fun bindItem(item: ProfileItemData?) = bind(item)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), ProfileItemView,
        HeaderViewHolder, UserHeaderViewHolder {
        override val imageView: ImageView = view.findViewById(DetailsRowIds.profile_image)
        override val nameView: TextView = view.findViewById(DetailsRowIds.profile_name)
        override val ageView: TextView = view.findViewById(DetailsRowIds.profile_age)
        override val rowView: View = view
        override var item: ProfileItemData? = null
        override val topView: View = view.findViewById(DetailsRowIds.profile_top)
        override val bottomView: View = view.findViewById(DetailsRowIds.profile_bottom)
        override val rootView: View = view
        override fun topView(): View = topView
        override fun bottomView(): View = bottomView
        override fun contentView(): View = rootView
    }

    companion object FACTORY {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this
        fun create(parent: ViewGroup): ViewHolder = ViewHolder(parent.inflate2(DetailsRowIds.item_details_profile))
    }
}
