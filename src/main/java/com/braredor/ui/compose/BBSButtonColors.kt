package com.braredor.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Kotlin form of BBSButtonColors.java, whose Composer-taking members Kotlin can't override or call:
 * each colour is chosen from the enabled flag.
 */
interface BBSButtonColors {
    @Composable
    fun backgroundColor(enabled: Boolean): State<Color>

    @Composable
    fun borderColor(enabled: Boolean): State<Color>

    @Composable
    fun contentColor(enabled: Boolean): State<Color>
}
