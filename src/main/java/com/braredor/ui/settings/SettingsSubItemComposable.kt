/*
 * Draws one tappable settings row. The sub item's text sits on the left and fills the free width,
 * and a resource icon sits at the right end, tinted by an optional color filter.
 */
package com.braredor.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.ui.theme.BBSTheme

@Composable
fun SettingsSubItemComposable(
    subItem: SettingsItem,
    iconId: Int,
    colorFilter: ColorFilter?,
    onSurfaceMainColor: Color,
    onClick: () -> Unit
) {
    val typography = BBSTheme.typography
    // clickable comes before padding, so the 16dp margin around the content also takes taps.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the icon leaves, so the icon stays at the right
        // edge however long the text is.
        Text(
            text = subItem.subItemText,
            color = onSurfaceMainColor,
            style = typography.bodyRegular,
            modifier = Modifier.weight(1f)
        )
        // A null colorFilter draws the icon in its own colors.
        Image(
            painter = painterResource(iconId),
            contentDescription = "",
            colorFilter = colorFilter
        )
    }
}
