/*
 * Wraps caller content in a Material Surface that fills the available width, takes its content's
 * height and uses the theme's card shape and color.
 */
package com.braredor.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.BBSTheme

@Composable
fun BBSCard(
    modifier: Modifier,
    backgroundColor: Color = BBSTheme.colors.cardBackground,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, so the 1 dp vertical padding and the full-width fill act
    // within whatever bounds it sets.
    Surface(
        modifier = modifier
            .padding(vertical = 1.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = BBSTheme.shapes.card,
        color = backgroundColor,
        content = content
    )
}
