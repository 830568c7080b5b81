package com.braredor.ui.profile.field

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.LoadCell
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.list.ImageRow
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.util.inflate2
import com.braredor.util.image.ImageLoader
import com.braredor.util.image.ImageSize2
import image.ImageInfo
import image.ImageSize
import image.ImageUrl
import app.model.Picture
import resources.LayoutRes
import resources.ViewIds

/**
 * [ItemListAdapter] to show a preview of all the pictures and a view to add more pictures.
 */
class ProfileFieldAdapter(
    items: ArrayList<Any>,
    private val requestConfig: RemoteUrls,
    private val listener: PictureAdapterListener
) : ItemListAdapter(items) {

    /**
     * Click and thumbnail helpers, written as extensions so they can reach the adapter's listener
     * and requestConfig.
     */
    companion object {
        /**
         * Called when an item ([Picture]) has been clicked, a single one.
         *
         * @param view
         */
        private fun ProfileFieldAdapter.onItemClick(view: View) {
            // Clicks on a holder whose tag is not a Picture are ignored.
            val picture = view.tag as? Picture ?: return
            listener.onPictureSelected(picture = picture)
        }

        /**
         * Called when the [PlaceholderViewHolder] is clicked (the add picture view).
         *
         * @param view
         */
        private fun ProfileFieldAdapter.onAddClick(view: View) {
            listener.onAddPicture()
        }

        private fun ProfileFieldAdapter.loadThumbnail(imageView: ImageView, picture: Picture, holder: RecyclerView.ViewHolder) {
            // Size the image to the laid-out [ImageView].
            val size = ImageSize2.Custom(imageView.width, imageView.height, ImageSize.ScaleType.CENTER_CROP)
            val url = ImageUrl(
                requestConfig.baseUrl,
                requestConfig.mediaUrl,
                ImageInfo.CustomV2(picture.id)
            )

            // The cast holds because the only caller passes a PictureViewHolder.
            ImageLoader.loadWithSpinner(url, (holder as PictureViewHolder).pictureView, size)
        }
    }

    interface PictureAdapterListener {
        /**
         * User has clicked on a [ProfileFieldAdapter.PictureViewHolder] owning a [Picture]
         *
         * @param picture the picture selected
         */
        fun onPictureSelected(picture: Picture)

        /**
         * User has clicked on the add button
         */
        fun onAddPicture() = onAddPictureClicked()

        /** The name the edit profile screen overrides. */
        fun onAddPictureClicked() {}
    }

    /**
     * Shows the preview of a single [Picture].
     */
    class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pictureView: ImageView = view.findViewById(ViewIds.picturePreview)
    }

    /**
     * Shows the view to add a picture.
     */
    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Listeners are set once when the holder is created; they read the current item from the tag
     * set on each bind.
     */
    private fun bindClickListener(holder: RecyclerView.ViewHolder) {
        if (holder is PictureViewHolder) {
            holder.itemView.setOnClickListener {
                onItemClick(it)
            }
        } else if (holder is PlaceholderViewHolder) {
            holder.itemView.setOnClickListener {
                onAddClick(it)
            }
        }
    }

    /**
     * The tag carries the Picture that onItemClick reads back; it is set only on picture holders.
     */
    private fun setItemTag(holder: RecyclerView.ViewHolder, value: Picture?) {
        if (holder is PictureViewHolder) {
            holder.itemView.tag = value
        }
    }

    /**
     * Picture maps to 16, LoadCell to 48, anything else to 32. onCreateViewHolder must use the
     * same numbers, and it treats any unknown type as the add-picture view.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is Picture -> {
                16
            }
            item is LoadCell -> {
                48
            }
            else -> {
                32
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val picture = item as? Picture

        setItemTag(holder, picture)

        if (holder is PictureViewHolder) {
            // A picture holder bound to a non-Picture item loads nothing.
            picture ?: return

            with(holder.pictureView) {
                // Posted so the view has been laid out; loadThumbnail sizes the request from its
                // width and height, which are 0 before layout.
                post {
                    loadThumbnail(this, picture, holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            16 -> {
                holder = PictureViewHolder(parent.inflate2(LayoutRes.pictureItem))
            }

            48 -> {
                holder = ImageRow.createDefault(parent)
            }

            else -> {
                holder = PlaceholderViewHolder(parent.inflate2(LayoutRes.addPictureItem))
            }
        }

        bindClickListener(holder)
        return holder
    }

    override fun toString(): String {
        return "PictureAdapter()"
    }
}
