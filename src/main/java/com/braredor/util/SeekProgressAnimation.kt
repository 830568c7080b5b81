package com.braredor.util

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Moves a progress bar from one progress to another over the animation's duration. */
class SeekProgressAnimation(private val bar: ProgressBar?, private val from: Int, private val to: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        bar?.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
