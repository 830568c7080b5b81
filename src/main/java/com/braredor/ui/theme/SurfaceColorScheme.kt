package com.braredor.ui.theme

import androidx.compose.ui.graphics.t1_2

/**
 * All four colours share one default, so SurfaceColorScheme() is what localAppColors falls back to
 * and what the dynamic builders return.
 */
data class SurfaceColorScheme(
    val surfaceColor: t1_2 = t1_2.b.a(),
    val onSurfaceDividerColor: t1_2 = t1_2.b.a(),
    val onSurfaceTextColorDark: t1_2 = t1_2.b.a(),
    val onSurfaceTextColorLight: t1_2 = t1_2.b.a()

)
