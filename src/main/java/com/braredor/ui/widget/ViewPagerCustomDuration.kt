/*
 * Swaps ViewPager's private scroller, via reflection at construction, for a DurationScroller built
 * on the pager's own interpolator, so setScrollDurationFactor can stretch or shorten page
 * animations. A missing field throws NoSuchFieldException out of the constructor, while access
 * errors are only printed.
 */
package com.braredor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import java.lang.reflect.Field

class ViewPagerCustomDuration @Throws(NoSuchFieldException::class) constructor(context: Context, attrs: AttributeSet) :
    SwipeableViewPager(context, attrs) {
    private var scroller: DurationScroller? = null

    companion object {}

    init {
        installCustomScroller()
    }

    @Throws(NoSuchFieldException::class) private fun installCustomScroller() {
        try {
            val viewPager = ViewPager::class.java
            val scroller: Field = viewPager.getDeclaredField("mScroller")
            scroller.setAccessible(true)

            val interpolator: Field = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.setAccessible(true)

            // sInterpolator is static, so it is read with a null receiver; reusing it keeps
            // ViewPager's easing curve.
            this.scroller = DurationScroller(getContext(), interpolator.get(null) as Interpolator)
            scroller.set(this, this.scroller)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        scroller!!.setScrollFactor(scrollFactor)
    }
}
