/*
 * Applies the style named by the current theme's overlay attribute, when that attribute holds one.
 */
package com.braredor.ui.util

import android.content.Context
import android.util.TypedValue
import res.ColorRes

internal fun Context.applyThemeFromAttr() = TypedValue().let {
    theme.resolveAttribute(ColorRes.theme_overlay, it, true)
    if (it.resourceId > 0) setTheme(it.resourceId)
}
