package com.braredor.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The theme's colours under the name some screens read them by (AppTheme.colors), beside the AppTheme composable. */
object AppTheme {
    val colors: ContentColorScheme
        @Composable
        @ReadOnlyComposable
        get() = BBSTheme.colors
}
