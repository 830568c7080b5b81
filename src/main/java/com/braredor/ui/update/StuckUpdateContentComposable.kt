/*
 * Shows the stuck-update content by passing the current info data to
 * CommonInfoBackgroundComposable and turning its click into a call to onClickRoad.
 */
package com.braredor.ui.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.dialog7.DialogAction
import com.braredor.ui.common.info.CommonInfoBackgroundComposable
import ui.screen.ContentData

@Composable
fun StuckUpdateContentComposable(contentState: State<ContentData>, onClickRoad: (DialogAction) -> Unit) {
    // The click lambda reads contentState.value only when it runs, so it sends the road that is
    // current at click time.
    CommonInfoBackgroundComposable(
        commonDataUI = contentState.value.infoDataUI,
        label = "ContentEmpty",
        clickEvent = { onClickRoad(contentState.value.road) },
    )
}
