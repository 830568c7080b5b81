package com.braredor.ui.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * How an image fills its view.
 */
enum class ImageScale(val scaleType: ImageView.ScaleType) {
    ImageScaleType(ImageView.ScaleType.FIT_CENTER),
    CenterCrop(ImageView.ScaleType.CENTER_CROP),
}

fun ImageView.setImage(drawable: Drawable?, scale: ImageScale) {
    scaleType = scale.scaleType
    setImageDrawable(drawable)
}
