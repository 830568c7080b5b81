/*
 * Defines the surface colour sets that AppTheme chooses between, plus the composition local that
 * carries the chosen set down the tree. There is a light and a dark SurfaceColorScheme for each of
 * the ground, brand, panel and active levels, all drawn from ColorPalette tones.
 */
package com.braredor.ui.theme

import android.content.Context
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.compositionLocalOf

/**
 * Readers get this default only when no AppTheme provider sits above them. SurfaceColorScheme()
 * has all four colours set to Color.Black.
 */
val localAppColors = compositionLocalOf { SurfaceColorScheme() }

val groundSchemeLight = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone11,
    onSurfaceDividerColor = ColorPalette.tone09,
    onSurfaceTextColorDark = ColorPalette.tone02,
    onSurfaceTextColorLight = ColorPalette.tone06
)

/**
 * Brand and active schemes use tone01 for the divider and both text colours, so text on these
 * surfaces has a single colour.
 */
val brandSchemeLight = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone13,
    onSurfaceDividerColor = ColorPalette.tone01,
    onSurfaceTextColorDark = ColorPalette.tone01,
    onSurfaceTextColorLight = ColorPalette.tone01
)

val panelSchemeLight = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone01,
    onSurfaceDividerColor = ColorPalette.tone09,
    onSurfaceTextColorDark = ColorPalette.tone02,
    onSurfaceTextColorLight = ColorPalette.tone06
)

/**
 * Matches activeSchemeDark field for field, so the active level looks the same in either theme.
 */
val activeSchemeLight = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone15,
    onSurfaceDividerColor = ColorPalette.tone01,
    onSurfaceTextColorDark = ColorPalette.tone01,
    onSurfaceTextColorLight = ColorPalette.tone01
)
/**
 * In the dark ground and panel schemes both text colours are tone01, so the dark and light text
 * colours don't differ as they do in the light schemes.
 */
val groundSchemeDark = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone03,
    onSurfaceDividerColor = ColorPalette.tone07,
    onSurfaceTextColorDark = ColorPalette.tone01,
    onSurfaceTextColorLight = ColorPalette.tone01
)

val brandSchemeDark = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone12,
    onSurfaceDividerColor = ColorPalette.tone01,
    onSurfaceTextColorDark = ColorPalette.tone01,
    onSurfaceTextColorLight = ColorPalette.tone01
)

val panelSchemeDark = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone04,
    onSurfaceDividerColor = ColorPalette.tone07,
    onSurfaceTextColorDark = ColorPalette.tone01,
    onSurfaceTextColorLight = ColorPalette.tone01
)

val activeSchemeDark = SurfaceColorScheme(
    surfaceColor = ColorPalette.tone15,
    onSurfaceDividerColor = ColorPalette.tone01,
    onSurfaceTextColorDark = ColorPalette.tone01,
    onSurfaceTextColorLight = ColorPalette.tone01
)

fun dynamicLightScheme(context: Context): SurfaceColorScheme {
    dynamicLightColorScheme(context)
    return SurfaceColorScheme()
}

fun dynamicDarkScheme(context: Context): SurfaceColorScheme {
    dynamicDarkColorScheme(context)
    return SurfaceColorScheme()
}
