package com.braredor.ui.util

import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager

/** The legacy pagers' scroll listener: position, offset and offset in pixels. */
fun ViewPager.onPageScrolled(block: (Int, Float, Int) -> Unit) = addPageChangeListener(onPageScrolled = block)

fun ViewPager.onPageSelected(block: (Int) -> Unit) = addPageChangeListener(onPageSelected = block)

/** Starts the pages' analytics: a selected page that is Refreshable reports its screen. */
fun ViewPager.initPaging() = doAnalyticsOnPageScrolled()

/** Runs the block on the main thread after what is queued there. */
fun runOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
