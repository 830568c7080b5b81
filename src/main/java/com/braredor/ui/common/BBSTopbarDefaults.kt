package com.braredor.ui.common

import androidx.compose.runtime.Composable
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.ContentColorScheme

object BBSTopbarDefaults {
    /** A top bar drawn on the surface colour. */
    @Composable
    fun onSurfaceTopbarColors(): BBSTopbarColors =
        DefaultTopbarColors(BBSTheme.colors.surfaceColor, BBSTheme.colors.onSurfaceMainColor)

    /** A top bar drawn on the surface colour of the given scheme. */
    @Composable
    fun onSurfaceTopbarColors(colors: ContentColorScheme): BBSTopbarColors =
        DefaultTopbarColors(colors.surfaceColor, colors.onSurfaceMainColor)

    /** A top bar drawn on the screen's background colour. */
    @Composable
    fun onBackgroundTopbarColors(): BBSTopbarColors =
        DefaultTopbarColors(BBSTheme.colors.backgroundColor, BBSTheme.colors.onBackgroundColor)
}
