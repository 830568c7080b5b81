/*
 * Shows the empty state's info on the shared info surface, where a click runs the given refresh
 * callback.
 */
package com.braredor.feature.community.list.content.empty

import androidx.compose.runtime.Composable
import app.community3.EmptyDataUI
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun CommunityListContentEmptyComposable(
    emptyDataUI: EmptyDataUI,
    refreshEvent: () -> Unit,
) {
    CommonInfoSurfaceComposable(
        commonDataUI = emptyDataUI.info,
        clickEvent = refreshEvent
    )
}
