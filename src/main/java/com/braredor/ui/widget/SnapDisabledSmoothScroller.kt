/*
 * Makes vertical smooth scrolls stop with the target item aligned to the list's start.
 */
package com.braredor.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapDisabledSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
