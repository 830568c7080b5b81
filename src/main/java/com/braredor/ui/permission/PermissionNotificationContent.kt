/*
 * Renders the body of the permission screen by passing the info part of the current ContentData to
 * the shared info surface.
 */
package com.braredor.ui.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.ui.common.info.CommonInfoSurfaceComposable
import content.ContentData

@Composable
fun PermissionNotificationContentComposable(
    contentDataUI: State<ContentData>,
    clickEvent: () -> Unit
) {
    // Reading contentDataUI.value here means a new ContentData in the state recomposes the
    // surface.
    CommonInfoSurfaceComposable(
        commonDataUI = contentDataUI.value.info,
        label = "ContentEmpty",
        clickEvent = clickEvent
    )
}
