package com.braredor.ui.common

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.ui.theme.BBSTheme

/** Shared composables of the common loading rows. */
object CommonComposable {
    /** The loading animation: an indeterminate spinner in the theme's active colour. */
    @Composable
    fun LottieUI(modifier: Modifier = Modifier) {
        CircularProgressIndicator(modifier = modifier, color = BBSTheme.colors.activeColor)
    }
}
