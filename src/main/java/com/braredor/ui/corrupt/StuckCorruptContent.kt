/*
 * Draws the screen body with the shared info background and hands the content's route to the
 * caller when it is clicked.
 */
package com.braredor.ui.corrupt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.content.Content
import app.dialog7.DialogAction
import com.braredor.ui.common.info.CommonInfoBackgroundComposable

@Composable
fun ShowContent(
    contentState: MutableState<Content>,
    onClickRoad: (DialogAction) -> Unit
) {
    // The route is read from the state when the click happens, so it always uses the latest
    // Content.
    CommonInfoBackgroundComposable(
        contentState.value.infoDataUI,
        "ContentEmpty",
        clickEvent = {
            onClickRoad.invoke(contentState.value.road)
        }
    )
}
