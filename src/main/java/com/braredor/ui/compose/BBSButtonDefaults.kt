package com.braredor.ui.compose

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.ThemeLocals

/** Kotlin form of BBSButtonDefaults.java (same members, read through the theme). */
object BBSButtonDefaults {
    const val DEFAULT_INDEX = 0

    @Composable
    fun activeFilledButtonColors(): BBSButtonColors =
        createFilledButtonColors(BBSTheme.colors.primary, ThemeLocals.contentColorFor(BBSTheme.colors.primary))

    // Background is used for both the fill and the outline; disabled colours take ContentAlpha.disabled.
    @Composable
    private fun createFilledButtonColors(background: Color, content: Color): BBSButtonColors =
        DefaultButtonColors(
            background, background, content,
            background.copy(alpha = ContentAlpha.disabled),
            background.copy(alpha = ContentAlpha.disabled),
            content.copy(alpha = ContentAlpha.disabled),
        )
}
