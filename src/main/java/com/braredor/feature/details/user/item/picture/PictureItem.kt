/*
 * Shows a user's pictures in a RecyclerView row in one of four layouts: one image, a two-image
 * row, a three-image row, or three images plus a count caption. The companion create inflates the
 * row, wraps it in PictureViewHolder and sizes the two-image row to square halves of the screen
 * width. bindState hides every group, shows the group that matches the model variant, starts the
 * image loads and then stores the model in state. The click listeners set by attachListeners read
 * state only when tapped, so they can be attached once and still serve every later bind.
 */
package com.braredor.feature.details.user.item.picture

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import com.braredor.util.image.ImageLoader
import com.braredor.util.image.ImageSize2
import image.ImageSize
import image.ImageUrl
import app.intent.RoadSolutionListener
import app.details.picture.PictureItem as PictureItemModel
import app.details.picture.PictureItem.PictureMore3 as PictureMoreItem
import app.details.picture.PictureItem.Picture1 as PictureOneItem
import app.details.picture.PictureItem.Picture3 as PictureThreeItem
import app.details.picture.PictureItem.Picture2 as PictureTwoItem
import res.LayoutIds
import res.ViewIds

/**
 * Holds the binding and click logic as default methods, so an implementer supplies only the views
 * and a mutable state slot.
 */
interface PictureItem {

    val singleImage: ImageView
    val pairRow: ViewGroup
    val leftImage: ImageView
    val rightImage: ImageView
    val tripleRow: View
    val topLeftImage: ImageView
    val topCenterImage: ImageView
    val topRightImage: ImageView
    val captionView: TextView
    var state: PictureItemModel?

    // The forms the user details adapter calls.
    fun bind(item: PictureItemModel?) = bindState(item)
    fun setListener(listener: RoadSolutionListener) = attachListeners(listener)

    /**
     * A null item returns before anything changes, so the views keep what was bound before and
     * state keeps the old model.
     */
    fun bindState(item: PictureItemModel?) {
        if (item == null) {
            return
        }

        // Every group is hidden first so that a recycled holder never keeps the layout of a
        // different variant.
        singleImage.visibility = View.GONE
        pairRow.visibility = View.GONE
        tripleRow.visibility = View.GONE
        captionView.visibility = View.GONE

        when (item) {
            is PictureOneItem -> {
                singleImage.visibility = View.VISIBLE
                loadImage(item.image0ImageUrl, singleImage)
            }

            is PictureTwoItem -> {
                pairRow.visibility = View.VISIBLE
                loadImage(item.image0ImageUrl, leftImage)
                loadImage(item.image1ImageUrl, rightImage)
            }

            is PictureThreeItem -> {
                tripleRow.visibility = View.VISIBLE
                loadImage(item.image0ImageUrl, topLeftImage)
                loadImage(item.image1ImageUrl, topCenterImage)
                loadImage(item.image2ImageUrl, topRightImage)
            }

            is PictureMoreItem -> {
                tripleRow.visibility = View.VISIBLE
                loadImage(item.image0ImageUrl, topLeftImage)
                loadImage(item.image1ImageUrl, topCenterImage)
                loadImage(item.image2ImageUrl, topRightImage)
                captionView.visibility = View.VISIBLE
                captionView.text = item.countText
            }
        }

        // Stored last, once the views match the item, because the click listeners read it.
        state = item
    }

    /**
     * Each tap casts state to the variants that own the tapped view. For any other variant the
     * cast yields null, and onRoadSolved then receives null.
     */
    fun attachListeners(listener: RoadSolutionListener) {
        singleImage.setOnClickListener {
            listener.onRoadSolved((state as? PictureOneItem)?.road0)
        }

        leftImage.setOnClickListener {
            listener.onRoadSolved((state as? PictureTwoItem)?.road0)
        }

        rightImage.setOnClickListener {
            listener.onRoadSolved((state as? PictureTwoItem)?.road1)
        }

        topLeftImage.setOnClickListener {
            listener.onRoadSolved((state as? PictureThreeItem)?.road0 ?: (state as? PictureMoreItem)?.road0)
        }

        topCenterImage.setOnClickListener {
            listener.onRoadSolved((state as? PictureThreeItem)?.road1 ?: (state as? PictureMoreItem)?.road1)
        }

        topRightImage.setOnClickListener {
            listener.onRoadSolved((state as? PictureThreeItem)?.road2 ?: (state as? PictureMoreItem)?.road2)
        }

        // A caption tap reports road2, the same road as the top-right image.
        captionView.setOnClickListener {
            listener.onRoadSolved((state as? PictureMoreItem)?.road2)
        }
    }

    /**
     * A null url returns at once and leaves the view's visibility and content as they were.
     */
    private fun loadImage(url: ImageUrl?, view: ImageView) {
        url ?: return

        view.visibility = View.VISIBLE
        view.post {
            // Runs after layout so the view's measured size is known.
            loadImageWhenSized(view, url, view)
        }
    }

    private fun loadImageWhenSized(sizeSource: ImageView, url: ImageUrl, target: ImageView) {
        // At the only call, sizeSource and target are the same view, so the load is sized to that
        // view's own laid-out width and height.
        val size = ImageSize2.Custom(sizeSource.width, sizeSource.height, ImageSize.ScaleType.CENTER_CROP)
        ImageLoader.loadWithError(url, target, size)
    }

    class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view), PictureItem {
        companion object FACTORY {
            /**
             * Delegates to the interface companion, so a holder built through either name gets the
             * same sizing.
             */
            fun create(parent: ViewGroup): PictureViewHolder = PictureItem.create(parent)
        }

        /**
         * Starts null, so a tap before the first bind reports null.
         */
        override var state: PictureItemModel? = null
        override val singleImage: ImageView = view.findViewById(ViewIds.picture_single)
        override val pairRow: ViewGroup = view.findViewById(ViewIds.picture_pair_row)
        override val leftImage: ImageView = view.findViewById(ViewIds.picture_pair_left)
        override val rightImage: ImageView = view.findViewById(ViewIds.picture_pair_right)
        override val tripleRow: View = view.findViewById(ViewIds.picture_triple_row)
        override val topLeftImage: ImageView = view.findViewById(ViewIds.picture_triple_left)
        override val topCenterImage: ImageView = view.findViewById(ViewIds.picture_triple_center)
        override val topRightImage: ImageView = view.findViewById(ViewIds.picture_triple_right)
        override val captionView: TextView = view.findViewById(ViewIds.picture_caption)
    }

    companion object {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this

        @Suppress("MagicNumber")
        fun create(parent: ViewGroup): PictureViewHolder {
            val view = parent.inflate2(LayoutIds.item_user_picture)
            val holder = PictureViewHolder(view)

            val context = parent.context
            // Although it is lazy, it is read only once below, when the width is computed.
            val spacing by lazy {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    context.resources.displayMetrics
                ).toInt()
            }

            // Square side for the two-picture row, e.g. a 1080 px wide screen at density 2.75
            // gives spacing 11 px and (1080 - 11) / 2 = 534 px.
            val width = (context.resources.displayMetrics.widthPixels - spacing) / 2f
            // toInt truncates, so 534.5 becomes 534. The pair row height is set to the same value
            // so that both squares fit the row exactly.
            holder.leftImage.layoutParams.width = width.toInt()
            holder.leftImage.layoutParams.height = width.toInt()
            holder.rightImage.layoutParams.width = width.toInt()
            holder.rightImage.layoutParams.height = width.toInt()
            holder.pairRow.layoutParams.height = width.toInt()
            return holder
        }
    }
}
