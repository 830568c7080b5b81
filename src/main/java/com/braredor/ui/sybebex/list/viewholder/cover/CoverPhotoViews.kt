/*
 * Drives a cover photo with a loading indicator and passes a road value to a listener when the
 * photo is tapped. bindModel sets visibility and then stores the model through setModel, and the
 * click handler reads that stored model back through photoModel at tap time. Because the model is
 * read on each tap, the listener does not have to be set again after a new bind.
 */
package com.braredor.ui.sybebex.list.viewholder.cover

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.fennozo.sybebex2.SybebexStateDataUI
import app.intent.RoadSolutionListener
import com.braredor.kmm.ui.isVisible

interface CoverPhotoViews {
    val photoModel: SybebexStateDataUI?

    fun bindModel(model: SybebexStateDataUI?)
    fun setClickListener(listener: RoadSolutionListener)

    val photoView: ImageView
    val progressBar: ProgressBar

    fun setModel(model: SybebexStateDataUI?)

    object CoverPhotoDefaults {
        fun bindModel(
            views: CoverPhotoViews,
            model: SybebexStateDataUI?,
        ) {
            // A null model changes nothing, so the earlier model stays stored and a tap still
            // sends its editRoad.
            if (model == null) return
            views.progressBar.visibility = if (isVisible(model.loadDisplay)) View.VISIBLE else View.GONE
            // For a bound model the photo is always shown. Only the progress bar follows loadDisplay.
            views.photoView.visibility = View.VISIBLE
            // Storing the model last ties the click result to the most recently bound non-null
            // model.
            views.setModel(model)
        }

        fun setClickListener(
            views: CoverPhotoViews,
            listener: RoadSolutionListener,
        ) {
            // Each call replaces any click listener set earlier on the photo view.
            views.photoView.setOnClickListener { view ->
                onPhotoClicked(listener, views, view)
            }
        }

        private fun onPhotoClicked(
            listener: RoadSolutionListener,
            views: CoverPhotoViews,
            view: View,
        ) {
            // Read at click time, not when the listener was set; if no model was ever bound,
            // onRoadSolved gets null.
            val model = views.photoModel
            listener.onRoadSolved(model?.editRoad)
        }
    }

    class CoverPhotoViewHolder(
        view: View,
    ) : CoverPhotoViews {
        private val photoViewLazy = lazy { view.findViewById<ImageView>(coverlayout.ViewIds.coverImage) }
        private val progressLazy = lazy { view.findViewById<ProgressBar>(coverlayout.ViewIds.coverProgress) }

        /**
         * Backs photoModel and is written only through setModel.
         */
        private var model: SybebexStateDataUI? = null

        override val photoModel: SybebexStateDataUI?
            get() = model

        override fun bindModel(model: SybebexStateDataUI?) {
            CoverPhotoDefaults.bindModel(this, model)
        }

        override fun setClickListener(listener: RoadSolutionListener) {
            CoverPhotoDefaults.setClickListener(this, listener)
        }

        override val photoView: ImageView
            get() = photoViewLazy.value

        override val progressBar: ProgressBar
            get() = progressLazy.value

        override fun setModel(model: SybebexStateDataUI?) {
            this.model = model
        }
    }
}
