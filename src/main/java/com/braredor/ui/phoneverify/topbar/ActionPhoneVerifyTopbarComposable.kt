/*
 * Draws the verification screen's top app bar from a VerifyTopBar snapshot. The title comes from
 * the bar's text, and the navigation icon's painter comes from the bar's state.
 */
package com.braredor.ui.phoneverify.topbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.profile.action.phoneverify.VerifyTopBar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun ActionPhoneVerifyTopbarComposable(
    topbarState: State<VerifyTopBar>,
    onClickFinish: () -> Unit,
) {
    val typography = BBSTheme.typography
    val topbar = topbarState.value
    // The same color set styles the bar and gives the title its content color, so the title always
    // matches the bar.
    val colors = BBSTopbarDefaults.onBackgroundTopbarColors()
    val leftActionIcon = topbar.state.getPainter()
    // A tap on the navigation icon calls onClickFinish, whichever painter the state picked.
    BBSTopAppBar(
        title = {
            Text(
                text = topbar.title,
                color = colors.contentColor(),
                style = typography.largeBodySemiBold,
            )
        },
        navigationIconPainter = leftActionIcon,
        navigationIconEvent = onClickFinish,
        colors = colors,
    )
}
