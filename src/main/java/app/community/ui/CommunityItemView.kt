/*
 * Fills a row's avatar, title and subtitle from CommunityCommonData and sends row clicks to a
 * listener with the bound user. bind stores the data only after filling the views, and the click
 * handler reads that stored data when the click happens. So a click before any non-null bind does
 * nothing. CommunityViewHolder finds the views by id, keeps the stored data in a private field and
 * exposes its one image view through getImages.
 */
package app.community.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.util.image.ImageListProvider
import com.braredor.util.image.ImageLoader
import model.InfoRequest
import views.ViewIds

interface CommunityItemView {
    val container: LinearLayout
    val imageView: ImageView
    val titleView: TextView
    val subtitleView: TextView
    var communityCommonData: CommunityCommonData?

    fun bind(communityCommonData: CommunityCommonData?, context: Context) {
        // A null value leaves the views and the stored data as they were.
        if (communityCommonData == null) {
            return
        }
        ImageLoader.loadSmallAvatar(communityCommonData.imageUrl, imageView)
        titleView.text = communityCommonData.titleText
        subtitleView.text = communityCommonData.subtitleText
        // Stored last, for the click handler set by setOnUserClickListener to read.
        this.communityCommonData = communityCommonData
    }

    fun setOnUserClickListener(listener: OnUserClickListener) {
        container.setOnClickListener {
            // Read at click time, not at registration, so a recycled holder reports the user bound
            // most recently.
            val user = communityCommonData?.user

            user?.let {
                listener.onUserClick(user)
            }
        }
    }

    interface OnUserClickListener {
        fun onUserClick(user: InfoRequest)
    }

    abstract class CommunityViewHolder(view: View): RecyclerView.ViewHolder(view), CommunityItemView, ImageListProvider {
        override val container: LinearLayout = view.findViewById(ViewIds.container)
        final override val imageView: ImageView = view.findViewById(ViewIds.image)
        override val titleView: TextView = view.findViewById(ViewIds.title)
        override val subtitleView: TextView = view.findViewById(ViewIds.subtitle)
        /**
         * Built once at construction from imageView, which is final so a subclass cannot swap the
         * view this list holds.
         */
        private val imageViews = listOf(imageView)
        private var currentCommonData: CommunityCommonData? = null

        override var communityCommonData: CommunityCommonData?
            get() = currentCommonData
            set(value) { currentCommonData = value }
        override fun getImages(): List<ImageView> = imageViews
    }
}
