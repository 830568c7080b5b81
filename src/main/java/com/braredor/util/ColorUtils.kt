package com.braredor.util

import android.content.Context
import android.graphics.Color

/** The text colours of a yes / no / maybe answer. */
object ColorUtils {
    fun getYesColor(context: Context): Int = Color.rgb(0x2E, 0x7D, 0x32)
    fun getNoColor(context: Context): Int = Color.rgb(0xC6, 0x28, 0x28)
    fun getMaybeColor(context: Context): Int = Color.rgb(0xEF, 0x6C, 0x00)
}
