package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.braredor.ui.theme.BBSTheme

/** The colours of the trust gauge: its bullet, its progress arc and the arc behind it. */
@Stable
interface BBSTrustIndicatorColors {
    @Composable
    fun bulletColor(): Color

    @Composable
    fun progressIndicatorColor(): Color

    @Composable
    fun backgroundIndicatorColor(): Color
}

object BBSTrustIndicatorDefaults {
    /** Active progress and bullet over the theme's divider colour. */
    @Composable
    fun defaultsColors(): BBSTrustIndicatorColors = DefaultTrustIndicatorColors(
        backgroundIndicatorColor = BBSTheme.colors.divider,
        progressIndicatorColor = BBSTheme.colors.activeColor,
        bulletColor = BBSTheme.colors.activeColor
    )
}
