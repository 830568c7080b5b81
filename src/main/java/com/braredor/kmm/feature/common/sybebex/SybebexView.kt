/*
 * Binds seen-by data to a card with a title, an action area and nine image slots, and forwards
 * taps on the container to a RoadSolutionListener. SybebexViewBinder holds all the logic, while
 * SybebexViewHolder is a RecyclerView holder that finds its views lazily and delegates to it. bind
 * stores the data in state, and the click handler reads state when the tap happens. This lets
 * setListener be called once while bind runs on every reuse of the holder.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.ui.isVisible
import com.braredor.util.image.ImageLoader
import image.ImageUrl
import res.ViewIds
import app.intent.RoadSolutionListener
import app.seenby.SeenByData

interface SybebexView {
    val container: ViewGroup
    val titleView: TextView
    val actionContainer: ViewGroup
    val imageOne: ImageView
    val imageTwo: ImageView
    val imageThree: ImageView
    val imageFour: ImageView
    val imageFive: ImageView
    val imageSix: ImageView
    val imageSeven: ImageView
    val imageEight: ImageView
    val imageNine: ImageView
    var state: SeenByData?

    fun bind(data: SeenByData?)
    fun setListener(listener: RoadSolutionListener)

    object SybebexViewBinder {
        // Hides the image view when there is no image to show
        private fun bindImage(view: SybebexView, imageView: ImageView, url: ImageUrl?) {
            if (url == null) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                ImageLoader.load(url, imageView)
            }
        }

        fun bind(view: SybebexView, data: SeenByData?) {
            // Null data hides the three containers, but it leaves the title text and image views
            // as the previous bind set them.
            if (data == null) {
                view.container.visibility = View.GONE
                view.actionContainer.visibility = View.GONE
                view.titleView.visibility = View.GONE
            } else {
                // A single display.isVisible() check drives all three visibilities, so they always
                // show or hide together. The title text and images are still bound while hidden.
                view.container.visibility = if (data.display.isVisible()) View.VISIBLE else View.GONE
                view.actionContainer.visibility = if (data.display.isVisible()) View.VISIBLE else View.GONE
                view.titleView.visibility = if (data.display.isVisible()) View.VISIBLE else View.GONE
                view.titleView.text = data.text

                // Slots map in order, imageOne to user0Image through imageNine to user8Image. A
                // null URL hides only its own slot: if only user0Image to user3Image are set,
                // imageOne to imageFour show and the other five hide.
                bindImage(view, view.imageOne, data.user0Image)
                bindImage(view, view.imageTwo, data.user1Image)
                bindImage(view, view.imageThree, data.user2Image)
                bindImage(view, view.imageFour, data.user3Image)
                bindImage(view, view.imageFive, data.user4Image)
                bindImage(view, view.imageSix, data.user5Image)
                bindImage(view, view.imageSeven, data.user6Image)
                bindImage(view, view.imageEight, data.user7Image)
                bindImage(view, view.imageNine, data.user8Image)
            }
            // Set on both paths, so a null bind also clears the road that a later tap would send.
            view.state = data
        }

        fun setListener(view: SybebexView, listener: RoadSolutionListener) {
            view.container.setOnClickListener {
                // The road is read at tap time, so it follows the latest bind rather than the data
                // present when the listener was set.
                listener.onRoadSolved(view.state?.road)
            }
        }
    }

    class SybebexViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), SybebexView {
        /**
         * Each lazy lookup runs once per holder, on first access, and recycled holders reuse the
         * views already found.
         */
        override val container by lazy { view.findViewById<ViewGroup>(ViewIds.container) }
        override val titleView by lazy { view.findViewById<TextView>(ViewIds.title) }
        override val actionContainer by lazy { view.findViewById<ViewGroup>(ViewIds.actionContainer) }

        override val imageOne by lazy { view.findViewById<ImageView>(ViewIds.imageOne) }
        override val imageTwo by lazy { view.findViewById<ImageView>(ViewIds.imageTwo) }
        override val imageThree by lazy { view.findViewById<ImageView>(ViewIds.imageThree) }
        override val imageFour by lazy { view.findViewById<ImageView>(ViewIds.imageFour) }
        override val imageFive by lazy { view.findViewById<ImageView>(ViewIds.imageFive) }
        override val imageSix by lazy { view.findViewById<ImageView>(ViewIds.imageSix) }
        override val imageSeven by lazy { view.findViewById<ImageView>(ViewIds.imageSeven) }
        override val imageEight by lazy { view.findViewById<ImageView>(ViewIds.imageEight) }
        override val imageNine by lazy { view.findViewById<ImageView>(ViewIds.imageNine) }

        /**
         * Starts null, so a tap before the first bind passes a null road to the listener.
         */
        override var state: SeenByData? = null

        override fun bind(data: SeenByData?) {
            SybebexViewBinder.bind(this, data)
        }

        override fun setListener(listener: RoadSolutionListener) {
            SybebexViewBinder.setListener(this, listener)
        }
    }
}
