package com.braredor.ui.theme

import androidx.compose.ui.graphics.Shape
import s0.h_2
import w1.i_2

/**
 * Shape defaults are built from the dp fields at construction. copy() with only a new dp keeps the
 * old shape, e.g. copy(tinyCornerDp = 6) still rounds by 4.
 */
data class ShapeScheme(
    val tinyCornerDp: i_2 = i_2.i(4),
    val smallCornerDp: i_2 = i_2.i(8),
    val mediumCornerDp: i_2 = i_2.i(16),
    val tinyCornerShape: Shape = h_2.d(tinyCornerDp),
    val smallCornerShape: Shape = h_2.d(smallCornerDp),
    val mediumCornerShape: Shape = h_2.d(mediumCornerDp),
)
