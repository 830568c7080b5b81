package com.braredor.util

import android.content.Context
import android.util.TypedValue

/**
 * 16f at density 2.75 gives 44f pixels.
 */
fun Float.dpToPx(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

/** The call form most view code uses: dpToPx(24f, context). */
@JvmName("dpToPxOf")
fun dpToPx(dp: Float, context: Context): Float = dp.dpToPx(context)

/** The object form TrustBar calls: DimensionUtils.dpToPx(40f, context). */
object DimensionUtils {
    fun dpToPx(dp: Float, context: Context): Float = dp.dpToPx(context)
}
