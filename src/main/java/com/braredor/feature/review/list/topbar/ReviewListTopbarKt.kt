/*
 * Draws the review list's top app bar from a state holder. The title row shows the title text and,
 * when titleIconDisplay is visible, a 16dp star illustration after it. The navigation icon's
 * painter is looked up from the state's own state field, and its click calls onClickFinish. The
 * same onSurface colors object styles both the bar and the title text.
 */
package com.braredor.feature.review.list.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.braredor.kmm.feature.review.list.ReviewListTopbar
import com.braredor.kmm.ui.Illustration
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun ReviewListTopbarComposable(
    topbarState: State<ReviewListTopbar>,
    onClickFinish: () -> Unit
) {
    val typography = BBSTheme.typography

    // Reading value inside the composable ties recomposition to topbarState, so each new
    // ReviewListTopbar redraws the bar.
    val topbarDataUI = topbarState.value
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    val painter = getPainter(topbarDataUI.state)

    BBSTopAppBar(
        title = title@{
            // The 8dp spacing and vertical centring keep the 16dp star aligned beside the text.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = topbarDataUI.titleText,
                    color = colors.contentColor(),
                    style = typography.largeBodySemiBold,
                )
                if (topbarDataUI.titleIconDisplay.isVisible) {
                    // Stop drawing the title when the star illustration has no painter
                    val starPainter = getPainter(Illustration.ILLU_STAR) ?: return@title
                    Image(
                        painter = starPainter,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                    )
                }
            }
        },
        navigationIconPainter = painter,
        navigationIconEvent = onClickFinish,
        colors = colors
    )
}
