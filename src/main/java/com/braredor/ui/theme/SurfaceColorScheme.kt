/*
 * Bundles a surface colour with a divider colour and two text colours.
 */
package com.braredor.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every field defaults to Color.Black; localAppColors supplies these defaults outside AppTheme.
 */
data class SurfaceColorScheme(
    val surfaceColor: Color = Color.Black,
    val onSurfaceDividerColor: Color = Color.Black,
    val onSurfaceTextColorDark: Color = Color.Black,
    val onSurfaceTextColorLight: Color = Color.Black

)
