/*
 * Adds strike-through to a TextView and keeps its other paint flags.
 */
package com.braredor.util.behavior

import android.graphics.Paint
import android.widget.TextView

fun TextView.setStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
