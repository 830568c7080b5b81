/*
 * Moves two image views vertically as a progress value changes, and puts both above the top edge
 * when reset. The implementation reads each base offset from dimension resources and finds each
 * image, once each on first use. It then leaves the position arithmetic to ImageOffsetHelper.
 */
package com.braredor.ui

import android.view.View
import android.widget.ImageView
import res.DimenIds
import res.ViewIds

interface ImageOffsetController {
    val topImage: ImageView
    val topOffset: Float

    val bottomImage: ImageView
    val bottomOffset: Float

    fun setProgress(progress: Int)
    fun resetOffsets()

    class ImageOffsetControllerImpl(view: View) : ImageOffsetController {
        // Falls back to 0 when the view has no resources.
        private val topOffsetDimen by lazy { view.resources?.getDimension(DimenIds.topOffset) ?: 0f }
        private val bottomOffsetDimen by lazy { view.resources?.getDimension(DimenIds.bottomOffset) ?: 0f }

        override val topImage: ImageView by lazy { view.findViewById<ImageView>(ViewIds.topImage) }

        override val topOffset: Float
            get() = topOffsetDimen

        override val bottomImage: ImageView by lazy { view.findViewById<ImageView>(ViewIds.bottomImage) }

        override val bottomOffset: Float
            get() = bottomOffsetDimen

        override fun setProgress(progress: Int) {
            ImageOffsetHelper.moveImages(this, progress)
        }

        override fun resetOffsets() {
            ImageOffsetHelper.collapseImages(this)
        }
    }

    object ImageOffsetHelper {

        fun moveImages(controller: ImageOffsetController, progress: Int) {
            // The bottom image moves 2 px per unit of progress and the top 1.25, so they drift
            // apart. For example, topOffset 100, bottomOffset 200 and progress 40 give y values of
            // 50 and 120.
            controller.topImage.y = controller.topOffset - 1.25f * progress
            controller.bottomImage.y = controller.bottomOffset - progress * 2.0f
        }

        fun collapseImages(controller: ImageOffsetController) {
            // Both images use topOffset here, and bottomOffset is not read; topOffset 100 puts
            // each at y = -400.
            controller.topImage.y = -controller.topOffset * 4f
            controller.bottomImage.y = -controller.topOffset * 4f
        }
    }
}
