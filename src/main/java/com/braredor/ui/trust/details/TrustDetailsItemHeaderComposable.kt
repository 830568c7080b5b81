/*
 * Renders a section header as full-width semibold text on the theme's background color. All
 * styling comes from BBSTheme, and only headerText is read from the item.
 */
package com.braredor.ui.trust.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.trust.details.TrustDetailsItem
import com.braredor.ui.theme.BBSTheme

@Composable
internal fun TrustDetailsItemHeaderComposable(itemDataUI: TrustDetailsItem.Header) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    // Background is applied before both paddings, so the colored area also covers the 12dp
    // vertical and 8dp horizontal insets around the text.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.backgroundColor)
            .padding(top = 12.dp, bottom = 12.dp)
            .padding(horizontal = 8.dp),
        text = itemDataUI.headerText,
        color = colors.onBackgroundColor,
        style = typography.bodySemiBold
    )

}
