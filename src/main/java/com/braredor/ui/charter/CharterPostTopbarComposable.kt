/*
 * Builds the top app bar for the charter posting flow. The title comes from a nullable state
 * holder and falls back to empty text while no top bar data exists.
 */
package com.braredor.ui.charter

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.kmm.ui.Icon
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
internal fun CharterPostTopbarComposable(topbarState: State<CharterPostState.Topbar?>, currentPage: Int, onClickFinish: () -> Unit) {
    val typography = BBSTheme.typography
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    // The navigation icon is close on the first page (index 0) and back on any later page, such as
    // page 2, but both cases call the same onClickFinish callback.
    BBSTopAppBar(
        title = {
            Text(
                text = topbarState.value?.titleText.orEmpty(),
                style = typography.largeBodySemiBold,
                color = colors.contentColor()
            )
        },
        navigationIconPainter = getPainter(if (currentPage == 0) Icon.IC_CLOSE else Icon.IC_BACK),
        navigationIconEvent = onClickFinish,
        colors = colors
    )
}
