/*
 * Draws a tappable error placeholder: a full-width column holding one tinted error icon, where a
 * tap anywhere in the area calls the caller's onClick.
 */
package com.braredor.ui.common.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.braredor.ui.theme.BBSTheme
import ui.text.ConfigHolder
import k5.DrawableRes
import androidx.compose.ui.res.painterResource
import w1.AppDimens

@Composable
fun CommonItemErrorComposable(modifier: Modifier = Modifier, dataUI: ConfigHolder, onClick: () -> Unit) {
    // clickable comes before padding, so the 16 dp padding lies inside the tap target rather than
    // around it.
    Column(modifier = modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(AppDimens.dp(16f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // The icon is fixed at 24 dp and tinted with the theme's active colour instead of keeping
        // the drawable's own colours.
        Icon(painter = painterResource(DrawableRes.errorIcon), "", modifier = Modifier.size(AppDimens.dp(24f)), tint = BBSTheme.colors.activeColor)
    }
}
