package com.braredor.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Kotlin form of BBSTheme.java (whose Composer-taking getters Kotlin callers can't use as
 * properties): colors, typography and shapes read from the locals that AppTheme provides.
 */
object BBSTheme {
    val colors: ContentColorScheme
        @Composable
        @ReadOnlyComposable
        get() = ThemeLocals.contentColorScheme.current

    /** The pull-refresh indicator's colours (its surface and active colours). */
    val indicatorColors: ContentColorScheme
        @Composable
        @ReadOnlyComposable
        get() = colors

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = TextStyleFonts.typography.current

    val shapes: ShapeScheme
        @Composable
        @ReadOnlyComposable
        get() = ThemeLocals.shapeScheme.current

    @Composable
    @ReadOnlyComposable
    operator fun component1() = colors

    @Composable
    @ReadOnlyComposable
    operator fun component2() = typography

    @Composable
    @ReadOnlyComposable
    operator fun component3() = shapes
}

/** Kotlin form of BBSTypography.java: the same typography as BBSTheme.typography. */
object BBSTypography {
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = TextStyleFonts.typography.current
}
