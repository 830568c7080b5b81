/*
 * Draws the ban content's infoData on the shared info background and, from that background's
 * trailing callback, passes the content's road action to the caller.
 */
package com.braredor.ui.ban

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.content.data.ContentData
import app.dialog7.DialogAction
import com.braredor.ui.common.info.CommonInfoBackgroundComposable

@Composable
fun StuckBanContentComposable(
    contentState: State<ContentData>,
    onClickRoad: (DialogAction?) -> Unit,
) {
    with(contentState.value.infoData) {
        CommonInfoBackgroundComposable(
            this,
            "ContentEmpty",
        ) {
            // contentState is read when the callback runs, so the latest road value is sent, which
            // may be null.
            onClickRoad(contentState.value.road)
        }
    }
}
