/*
 * Renders the review-post top bar from a ReviewTopbar state, showing its title and a navigation
 * icon derived from its state, and forwards icon taps to onClickFinish.
 */
package com.braredor.feature.review.post.topbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.review.post.ReviewTopbar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun ReviewPostTopbarComposable(topbarState:State<ReviewTopbar>,onClickFinish:()->Unit) {
    // Here it is the theme typography, used only for the title's semibold style.
    BBSTheme.typography.let {
        // Reading value here makes this composable recompose when the topbar state changes.
        val topbarDataUI=topbarState.value
        // The same colors feed both the bar and the title text so their content colors match.
        val colors = BBSTopbarDefaults.onBackgroundTopbarColors()

        BBSTopAppBar(
            title = {
                Text(
                    text = topbarDataUI.title,
                    style = it.largeBodySemiBold,
                    color = colors.contentColor(),
                )
            },
            navigationIconPainter = topbarDataUI.state.getPainter(),
            navigationIconEvent = onClickFinish,
            colors = colors,
        )
    }
}
