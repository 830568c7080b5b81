/*
 * Adds an AppBarLayout to ToolbarHost2 and switches its elevation between the appBarElevation
 * dimension and zero.
 */
package com.braredor.util.toolbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import res.DimenResIds
import res.ViewIds

interface ToolbarHost : ToolbarHost2 {

    val appBar: AppBarLayout

    fun applyElevation() {
        // If no resources are reachable, the current elevation is kept.
        appBar.elevation = appBar.context?.resources?.getDimension(DimenResIds.appBarElevation)
            ?: return
    }

    fun resetElevation() {
        appBar.elevation = 0f
    }

    open class ToolbarHostView(view: View) : ToolbarHost2.DefaultToolbarHost(view), ToolbarHost {
        override val appBar: AppBarLayout = view.findViewById(ViewIds.appBarLayout)
    }
}
