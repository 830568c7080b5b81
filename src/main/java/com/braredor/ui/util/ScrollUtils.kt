package com.braredor.ui.util

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.widget.NestedScrollView

// Adds the view's offset to the accumulator and walks up the parents until the scroll view is reached.
private fun accumulateOffset(scrollView: ViewGroup, parent: ViewParent, view: View, accumulator: Point) {
    (parent as ViewGroup).run {
        accumulator.x += view.left
        accumulator.y += view.top
        if (this != scrollView) accumulateOffset(scrollView, this.parent, this, accumulator)
    }
}

internal fun NestedScrollView.scrollToViewIfNeeded(shouldScroll: Boolean, view: View?) {
    // Posting defers the scroll until after layout, so left and top hold measured values.
    if (shouldScroll && view != null) post {
        scrollToViewPosition(view)
    }
}

private fun NestedScrollView.scrollToViewPosition(view: View) {
    val offsetPoint = Point()
    // A view at top 40 inside a child at top 100 gives y = 140. Only y is used.
    accumulateOffset(this, view.parent, view, offsetPoint)
    scrollTo(0, offsetPoint.y)
}
