package com.braredor.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.BBSTheme
import ui.text.HeaderTextProvider

/**
 * The title row that starts a section of a list.
 */
@Composable
fun HeaderUI(
    modifier: Modifier = Modifier,
    headerTextProvider: HeaderTextProvider,
) {
    Text(
        text = headerTextProvider.headerText,
        modifier = modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
        style = BBSTheme.typography.subHeaderBold,
        color = BBSTheme.colors.onSurfaceMainColor
    )
}
