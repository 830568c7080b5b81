package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
interface BBSTopbarColors {
    @Composable
    fun backgroundColor(): Color

    @Composable
    fun contentColor(): Color
}
