package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The three colours a bullet draws with (see BBSBullet and DefaultBulletColors).
 */
@Stable
interface BulletColors {
    @Composable
    fun backgroundColor(): Color

    @Composable
    fun contentColor(): Color

    @Composable
    fun strokeColor(): Color

    companion object {
        /** Filled with the theme's active colour. */
        val Accent: BulletColors
            @Composable get() = CommonIcons.positive()
    }
}
