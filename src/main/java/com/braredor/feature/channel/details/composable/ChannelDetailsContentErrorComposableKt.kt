/*
 * Renders the channel details error state on the shared info surface, taking data from the error
 * state and forwarding surface clicks to click.
 */
package com.braredor.feature.channel.details.composable

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun ChannelDetailsContentErrorComposable(
    errorDataUI: InfoState.ErrorState,
    click: () -> Unit
) {
    CommonInfoSurfaceComposable(
        commonDataUI = errorDataUI.infoDataUI,
        label = "",
        clickEvent = click
    )
}
