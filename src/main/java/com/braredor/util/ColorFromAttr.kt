package com.braredor.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The colour an id names: a theme attribute is resolved through the theme, a colour resource is read as it is. */
fun Context.getColorFromAttr(id: Int): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(id, value, true)) value.data else ContextCompat.getColor(this, id)
}
