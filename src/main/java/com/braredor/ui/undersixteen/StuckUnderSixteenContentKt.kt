/*
 * Shows the content state's info data on the common info background; a click reads the state again
 * and sends its current road to onClickRoad.
 */
package com.braredor.ui.undersixteen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.content2.Content
import app.dialog7.DialogAction
import com.braredor.ui.common.info.CommonInfoBackgroundComposable

@Composable
fun StuckUnderSixteenContent(
    contentState: State<Content>,
    onClickRoad: (DialogAction) -> Unit,
) {
    val content = contentState.value.infoDataUI

    CommonInfoBackgroundComposable(
        commonDataUI = content,
        label = "ContentEmpty",
        clickEvent = { onClickRoad(contentState.value.road) },
    )
}
