package com.braredor.feature.channel.list.bs

import androidx.compose.runtime.Composable

import com.braredor.kmm.feature.channel.list.sheet.ListState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

/**
 * Tapping the info surface calls refreshEvent; all content comes from emptyDataUI.infoDataUI.
 */
@Composable
fun ChannelListBSContentEmptyComposable(emptyDataUI: ListState.Empty, refreshEvent: () -> Unit) {
    CommonInfoSurfaceComposable(
        commonDataUI = emptyDataUI.infoDataUI,
        clickEvent = refreshEvent
    )
}
