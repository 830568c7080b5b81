/*
 * Draws the content area from the content's infoDataUI, and a click hands the content's road to
 * the caller.
 */
package com.braredor.ui.upkeep

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.content3.Content
import app.dialog7.DialogAction
import com.braredor.ui.common.info.CommonInfoBackgroundComposable

@Composable
fun StuckUpkeepContentComposable(
    contentState: State<Content>,
    onClickRoad: (DialogAction?) -> Unit
) {
    CommonInfoBackgroundComposable(
        commonDataUI = contentState.value.infoDataUI,
        label = "ContentEmpty",
        clickEvent = { onClickRoad(contentState.value.road)}
    )
}
