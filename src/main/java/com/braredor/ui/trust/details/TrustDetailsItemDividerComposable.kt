/*
 * Draws a full-width 8dp band in the theme's background color, separating sections of the trust
 * details list. The Divider item passed in is not read.
 */
package com.braredor.ui.trust.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.trust.details.TrustDetailsItem
import com.braredor.ui.theme.BBSTheme

@Composable
internal fun TrustDetailsItemDividerComposable(itemDataUI: TrustDetailsItem.Divider) {
    val colors = BBSTheme.colors
    androidx.compose.material.Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
        color = colors.backgroundColor,
    )
}
