/*
 * Holds the corner radii and the rounded shapes built from them.
 */
package com.braredor.ui.theme

import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * Shape defaults come from the Dp fields, so passing a new mediumCornerDp also changes
 * mediumCornerShape and card.
 */
data class ShapeScheme(
    val tinyCornerDp: Dp = Dp(4f),
    val smallCornerDp: Dp = Dp(8f),
    val mediumCornerDp: Dp = Dp(16f),
    val tinyCornerShape: Shape = RoundedCornerShape(tinyCornerDp),
    val smallCornerShape: Shape = RoundedCornerShape(smallCornerDp),
    val mediumCornerShape: Shape = RoundedCornerShape(mediumCornerDp),
    val card: Shape = RoundedCornerShape(mediumCornerDp),
)
