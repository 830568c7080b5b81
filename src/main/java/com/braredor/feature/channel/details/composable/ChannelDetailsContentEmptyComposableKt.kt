/*
 * Renders the channel details empty state on the shared info surface, feeding it the state's info
 * data and wiring surface clicks to the caller's refresh callback.
 */
package com.braredor.feature.channel.details.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun ChannelDetailsContentEmptyComposable(
    emptyDataUI: InfoState.EmptyState,
    refreshEvent: () -> Unit
) {
    CommonInfoSurfaceComposable(
        modifier = Modifier,
        commonDataUI = emptyDataUI.infoDataUI,
        label = "",
        clickEvent = refreshEvent
    )
}
