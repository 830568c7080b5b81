/*
 * Shows the channel details loading state by handing the load state's data to the shared loading
 * composable, with no callbacks.
 */
package com.braredor.feature.channel.details.composable

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.ui.common.info.CommonLoadComposable

@Composable
fun ChannelDetailsContentLoadComposable(
    loadDataUI: InfoState.LoadState
) {
    CommonLoadComposable(
        commonDataUI = loadDataUI.loadDataUI
    )
}
