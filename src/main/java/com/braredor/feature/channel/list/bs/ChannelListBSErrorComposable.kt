/*
 * Shows the error state through the shared info surface. Its content comes from infoDataUI, and
 * tapping the surface calls click.
 */
package com.braredor.feature.channel.list.bs

import androidx.compose.runtime.Composable

import com.braredor.kmm.feature.channel.list.sheet.ListState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun ChannelListBSContentErrorComposable(errorDataUI: ListState.Error, click: () -> Unit) {
    CommonInfoSurfaceComposable(
        commonDataUI = errorDataUI.infoDataUI,
        clickEvent = click
    )
}
