package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.braredor.ui.theme.BBSTheme

/** The two colours of an avatar: its background (and ring) and its letters. */
@Stable
interface AvatarColors {
    @Composable
    fun backgroundColor(): Color

    @Composable
    fun contentColor(): Color
}

object AvatarDefaults {
    /** Letters on the theme's variant surface. */
    val colors: AvatarColors
        @Composable get() = DefaultAvatarColors(BBSTheme.colors.surfaceVariantColor, BBSTheme.colors.onSurfaceVariantColor)
}
