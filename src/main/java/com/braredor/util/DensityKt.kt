package com.braredor.util

import android.content.Context
import android.util.TypedValue

/**
 * 16f at density 2.75 gives 44f pixels.
 */
fun Float.dpToPx(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
