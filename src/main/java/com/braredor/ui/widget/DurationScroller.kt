/*
 * Scales the duration of each startScroll call by a settable factor, default 1.0, before the
 * platform Scroller runs it.
 */
package com.braredor.ui.widget

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class DurationScroller(context: Context, interpolator: Interpolator) :
        Scroller(context, interpolator) {
    private var scrollFactor = 1.0

    fun setScrollFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // Factor 2.0 turns 250 into 500; toInt drops any fraction.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
