/*
 * Renders the error page state on the shared info surface, handing the caller's click callback
 * straight to it as the click handler.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun ChannelListPAContentErrorComposable(
    errorDataUI: PageState.ErrorState,
    click: () -> Unit
) {

    CommonInfoSurfaceComposable(
        commonDataUI = errorDataUI.infoDataUI,
        clickEvent = click
    )
}
