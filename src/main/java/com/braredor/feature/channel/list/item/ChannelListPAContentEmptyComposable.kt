/*
 * Renders the empty page state on the shared info surface built from its infoDataUI, and reports
 * the surface's action to the caller through roadEvent.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable
import app.dialog7.DialogAction

@Composable
fun ChannelListPAContentEmptyComposable(
    emptyDataUI: PageState.EmptyState,
    roadEvent: (DialogAction) -> Unit
) {

    CommonInfoSurfaceComposable(
        commonDataUI = emptyDataUI.infoDataUI
    ) {
        // The surface's action always routes to PostSybebex, whatever emptyDataUI holds.
        roadEvent(DialogAction.PostSybebex)
    }
}
