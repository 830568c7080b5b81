/*
 * Adapts ViewPager page-change callbacks into optional lambdas, Refreshable refreshes and cold
 * flows. addPageChangeListener registers one listener that forwards each callback to whichever
 * lambda was given, and returns it as the only handle for removal. The flow builders register a
 * listener when collection starts and remove it when the collector stops.
 */
package com.braredor.ui.util

import androidx.viewpager.widget.ViewPager
import com.braredor.kmm.ui.PageScrolled
import com.braredor.kmm.ui.PageSelected
import com.braredor.manager.analytics.Refreshable
import com.braredor.util.behavior.trySendSafely
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ViewPager.addPageChangeListener(
    onPageScrollStateChanged: ((Int) -> Unit)? = null,
    onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    onPageSelected: ((Int) -> Unit)? = null
): ViewPager.OnPageChangeListener {
    // The elvis to Unit lets a callback whose lambda is null do nothing.
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) =
            onPageScrollStateChanged?.invoke(state) ?: Unit

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels) ?: Unit

        override fun onPageSelected(position: Int) = onPageSelected?.invoke(position) ?: Unit
    }

    addOnPageChangeListener(listener)

    return listener
}

/**
 * On each selection, asks the adapter for the page object at that position and refreshes it if it
 * is Refreshable; this listener is never removed here.
 */
fun ViewPager.doAnalyticsOnPageScrolled(): ViewPager.OnPageChangeListener =
    addPageChangeListener(onPageSelected = {
        val view = adapter?.instantiateItem(this, it)
        (view as? Refreshable)?.refresh()
    })

fun ViewPager.addPageScrolledListener(action: (Int, Float, Int) -> Unit) =
    addPageChangeListener(onPageScrolled = action)

fun ViewPager.addPageSelectedListener(action: (Int) -> Unit) =
    addPageChangeListener(onPageSelected = action)

fun ViewPager.pageScrolls(): Flow<PageScrolled> = callbackFlow {
    val listener = addPageScrolledListener { position, positionOffset, offsetInPx ->
        this.trySendSafely(PageScrolled(position, positionOffset, offsetInPx))
    }
    // callbackFlow needs awaitClose to stay open; its block unregisters the listener so a
    // cancelled collector stops receiving scroll events.
    awaitClose { removeOnPageChangeListener(listener) }
}

fun ViewPager.pageSelects(): Flow<PageSelected> = callbackFlow {
    val listener = addPageSelectedListener { position ->
        this.trySendSafely(PageSelected(position))
    }
    awaitClose { removeOnPageChangeListener(listener) }
}

/**
 * Pure alias of pageScrolls; each collection registers its own listener.
 */
fun ViewPager.pageScrollsFlow(): Flow<PageScrolled> = pageScrolls()

fun ViewPager.pageSelectsFlow(): Flow<PageSelected> = pageSelects()
