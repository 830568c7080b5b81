package com.braredor.util

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves a progress bar (the plan slider) from one progress to another over the animation's
 * duration; a tap on a plan column starts it.
 */
class ProgressAnimation(
    private val progressBar: ProgressBar?,
    private val from: Int,
    private val to: Int,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar?.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}

/** The name the legacy plan screen uses. */
typealias SeekProgressAnimation = ProgressAnimation
