/*
 * Reads a theme attribute's resolved data, returning the passed colour (white by default) when the
 * current theme does not define it.
 */
package com.braredor.util

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

fun Context.resolveAttrOrDefault(
        @AttrRes attrRes: Int,
        @ColorInt default: Int = Color.WHITE
): Int {
    val typedValue = TypedValue()
    val attr = theme.resolveAttribute(attrRes, typedValue, true)
    return if (attr) typedValue.data else default
}
