/*
 * Renders a small centered loading animation for an item slot: a full-width column with 16 dp
 * padding around a 24 dp animation.
 */
package com.braredor.ui.common.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.braredor.ui.common.CommonComposable
import ui.text.ExtraData
import w1.AppDimens

@Composable
fun CommonItemLoadComposable(modifier: Modifier= Modifier, dataUI: ExtraData) {
    // The caller's modifier comes first, so the full width and padding are added after whatever it
    // already sets.
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(AppDimens.dp(16f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // Height and width are set separately to the same 24 dp, giving a square animation area.
        CommonComposable.LottieUI(modifier = Modifier.height(AppDimens.dp(24f)).width(AppDimens.dp(24f)))
    }
}
