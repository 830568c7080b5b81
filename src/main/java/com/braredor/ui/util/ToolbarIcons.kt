/*
 * Sets a toolbar's navigation icon from a shared Icon value by resolving its resource.
 */
package com.braredor.ui.util

import androidx.appcompat.widget.Toolbar
import com.braredor.kmm.ui.Icon

fun Toolbar.applyNavigationIcon(icon: Icon) {
    val iconRes = icon.toIconResId()
    // A null resource id clears the navigation icon instead of keeping the previous one.
    navigationIcon = iconRes?.let { context.getDrawableCompat(iconRes) }
}
