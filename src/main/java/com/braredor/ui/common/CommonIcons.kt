package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.braredor.ui.theme.BBSTheme

/**
 * Bullet colours used by the icon bullets (BBSBullet): positive actions are filled with the
 * active colour, negative ones are outlined on the surface.
 */
object CommonIcons {
    @Composable
    fun positive(): BulletColors = DefaultBulletColors(
        backgroundColor = BBSTheme.colors.activeColor,
        strokeColor = BBSTheme.colors.activeColor,
        contentColor = BBSTheme.colors.onActiveColor
    )

    @Composable
    fun negative(): BulletColors = DefaultBulletColors(
        backgroundColor = BBSTheme.colors.surfaceColor,
        strokeColor = BBSTheme.colors.outline,
        contentColor = BBSTheme.colors.onSurfaceMainColor
    )

    val bulletColors: BulletColors
        @Composable get() = positive()

    val primaryBulletColors: BulletColors
        @Composable get() = negative()

    val secondaryBulletColors: BulletColors
        @Composable get() = positive()
}
