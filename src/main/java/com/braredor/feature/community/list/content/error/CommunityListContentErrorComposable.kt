/*
 * Shows the error state's info on the shared info surface, where a click runs the given callback,
 * which the list screen passes as refresh.
 */
package com.braredor.feature.community.list.content.error

import androidx.compose.runtime.Composable
import welrezo.ErrorDataUI
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun CommunityListContentErrorComposable(
    errorDataUI: ErrorDataUI,
    click: () -> Unit,
) {
    CommonInfoSurfaceComposable(
        commonDataUI = errorDataUI.info,
        clickEvent = click
    )
}
