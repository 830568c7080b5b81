/*
 * Smooth scroller that stops with its target item aligned to the list's top edge.
 */
package com.braredor.ui.main

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class TabScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
