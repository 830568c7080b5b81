package com.braredor.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The image to crop, fitted to the view, under a crop window ([CropOverlayView]).
 * [getCroppedImage] cuts the part of the image under the window.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class Guidelines { OFF, ON_TOUCH, ON }

    /** Told after the window has moved (the crop screen keeps nothing else in step). */
    var onCropWindowChanged: (() -> Unit)? = null

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val overlayView = CropOverlayView(context)
    private var bitmap: Bitmap? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        overlayView.changeListener = CropOverlayListener(this)
    }

    fun setOptions(options: CropImageOptions) {
        overlayView.guidelines = options.guidelines
        overlayView.aspectRatioX = options.aspectRatioX
        overlayView.aspectRatioY = options.aspectRatioY
    }

    fun setImageBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        imageView.setImageBitmap(bitmap)
    }

    /** The part of the image under the window, or null before an image is set. */
    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        val inverse = Matrix()
        imageView.imageMatrix.invert(inverse)
        val rect = RectF(overlayView.cropWindow)
        inverse.mapRect(rect)
        val left = rect.left.toInt().coerceIn(0, source.width - 1)
        val top = rect.top.toInt().coerceIn(0, source.height - 1)
        val width = rect.width().toInt().coerceIn(1, source.width - left)
        val height = rect.height().toInt().coerceIn(1, source.height - top)
        return Bitmap.createBitmap(source, left, top, width, height)
    }

    companion object {
        /** Redraws the window; the image itself stays where it is. */
        @JvmStatic
        fun handleCropWindowChange(view: CropImageView, inProgress: Boolean, animate: Boolean) {
            view.overlayView.invalidate()
        }

        @JvmStatic
        fun notifyCropWindowChanged(view: CropImageView) {
            view.onCropWindowChanged?.invoke()
        }

        @JvmStatic
        fun notifyCropOverlayMoved(view: CropImageView) {
            view.invalidate()
        }
    }
}
