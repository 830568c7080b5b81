/*
 * Supplies three fixed colors for a trust indicator: the bullet, the progress fill and the track
 * behind it. Each composable getter returns its constructor value as is. Equality and hashing
 * cover all three colors.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
class DefaultTrustIndicatorColors(
    private val backgroundIndicatorColor: Color,
    private val progressIndicatorColor: Color,
    private val bulletColor: Color
): BBSTrustIndicatorColors {

    @Composable
    override fun bulletColor(): Color {
        return bulletColor
    }

    @Composable
    override fun progressIndicatorColor(): Color {
        return progressIndicatorColor
    }

    @Composable
    override fun backgroundIndicatorColor(): Color {
        return backgroundIndicatorColor
    }

    /**
     * All three colors must match. The order of comparison differs from the constructor order, but
     * that has no effect on the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DefaultTrustIndicatorColors
        if (progressIndicatorColor != other.progressIndicatorColor) return false
        if (backgroundIndicatorColor != other.backgroundIndicatorColor) return false
        if (bulletColor != other.bulletColor) return false
        return true
    }

    /**
     * The hash starts from the progress color, then folds in the background and bullet colors with
     * the 31 multiplier, in the same order as equals.
     */
    override fun hashCode(): Int {
        var result = progressIndicatorColor.hashCode()
        result = 31 * result + backgroundIndicatorColor.hashCode()
        result = 31 * result + bulletColor.hashCode()
        return result
    }
}
