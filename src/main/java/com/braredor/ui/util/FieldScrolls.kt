package com.braredor.ui.util

import android.view.View
import androidx.core.widget.NestedScrollView

/** Scrolls [scrollView] to [view] when [condition] holds (an invalid field). */
fun scrollToField(scrollView: NestedScrollView, condition: Boolean, view: View?) =
    scrollView.scrollToViewIfNeeded(condition, view)

fun runOnMainThread(block: () -> Unit) = runOnMain(block)
