/*
 * Sets how the picker's smooth scrolls move: the target aligns to the start edge on both axes, and
 * each pixel takes 55 divided by densityDpi milliseconds, so 0.125 ms at 440 dpi.
 */
package com.braredor.ui.time

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

// region — TimeSmoothScroller

class TimeSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
        if (displayMetrics != null) 55f / displayMetrics.densityDpi
        else super.calculateSpeedPerPixel(displayMetrics)
}

// endregion
