package com.braredor.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorInt

/** The theme's status bar colour (android:statusBarColor), black when the theme has none. */
@ColorInt
fun Context.statusBarColor(): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(android.R.attr.statusBarColor, value, true)) value.data else 0xFF000000.toInt()
}
