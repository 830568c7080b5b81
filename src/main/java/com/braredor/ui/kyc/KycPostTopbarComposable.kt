/*
 * Draws the KYC post flow's top app bar. The title comes from a Compose State, so the bar
 * recomposes when the title changes. The close and back icons both fire onClickFinish, so the
 * caller decides what a tap does on each page.
 */
package com.braredor.ui.kyc

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.kyc.post.TopbarItem
import com.braredor.kmm.ui.Icon
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun KycPostTopbarComposable(
    topbarState: State<TopbarItem>,
    currentPage: Int,
    onClickFinish: () -> Unit
) {
    val typography = BBSTheme.typography
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    // The first page closes the flow, later pages go back
    val icon = getPainter(if (currentPage == 0) Icon.IC_CLOSE else Icon.IC_BACK)
    BBSTopAppBar(
        title = {
            Text(
                text = topbarState.value.title,
                style = typography.largeBodySemiBold,
                color = colors.contentColor()
            )
        },
        navigationIconPainter = icon,
        navigationIconEvent = onClickFinish,
        colors = colors
    )
}
