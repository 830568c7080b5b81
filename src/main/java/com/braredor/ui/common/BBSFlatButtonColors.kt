package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * The colour of a flat button's text, spinner and icon, chosen by its enabled flag.
 */
@Stable
interface BBSFlatButtonColors {
    @Composable
    fun contentColor(enabled: Boolean): State<Color>
}
