package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/** The three colours a chip draws with (see BBSChip and DefaultChipColors). */
@Stable
interface AppThemeColors {
    @Composable
    fun backgroundColor(): Color

    @Composable
    fun contentColor(): Color

    @Composable
    fun outlinedColor(): Color
}
