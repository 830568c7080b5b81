/*
 * Shows a centered loading animation across the full width, but only while the loading data's
 * layoutDisplay reports visible, fading it in and out as that changes.
 */
package com.braredor.ui.common.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.CommonComposable
import app.ui.loading.CommonLoadingData
import w1.AppDimens

@Composable
fun CommonLoadComposable(commonDataUI: CommonLoadingData) {
    // When layoutDisplay is not visible, the whole column is hidden through the fade wrapper
    // rather than removed by a branch here.
    AnimatedVisibilityFadeUI(visible = commonDataUI.layoutDisplay.isVisible, "ContentLoad") {
        Column(modifier = Modifier
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // The animation is fixed at 52 dp square, larger than the 24 dp one in the item
            // loader.
            CommonComposable.LottieUI(modifier = Modifier.size(AppDimens.dp(52f)))
        }
    }
}
