/*
 * Renders one numbered page of a horizontal pager: a small number caption sits above a vertically
 * centered title, a subtitle sits below the title, and a full-width button is pinned to the
 * bottom. Each text fades on its own from the pager's live scroll position relative to this page's
 * index, and the caption fades faster than the other two. The button reports the page's id, not
 * its pager index, to the caller.
 */
package com.braredor.ui.charter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.constraintlayout.compose.ConstraintLayout
import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.TextStyles
import kotlin.math.abs

/**
 * pageIndex must be this page's position in pagerState, so that the offset is zero when the pager
 * has settled on it.
 */
@Composable
fun CharterPostPageNumberComposable(
    pageDataUI: CharterPostState.Page.Number,
    pageIndex: Int,
    onClickPage: (Int) -> Unit,
    pagerState: PagerState
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    // The button is drawn after the constraint layout inside the same padded box, so it overlays
    // the layout's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp)
            .padding(vertical = 32.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val (title, subtitle, number) = createRefs()
            Text(
                text = pageDataUI.numberText,
                modifier = Modifier
                    .constrainAs(number) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Tying the caption's baseline to the title's top keeps it directly above
                        // the title wherever the centered title lands.
                        baseline.linkTo(title.top)
                    }
                    .graphicsLayer {
                        // Signed distance in pages between the visible scroll position and this
                        // page; for example, currentPage 2, pageIndex 3 and fraction 0.4 give
                        // -0.6. Reading it inside graphicsLayer lets scrolling update alpha at
                        // draw time.
                        val pageOffset = (pagerState.currentPage - pageIndex) +
                                pagerState.currentPageOffsetFraction

                        // Fades out twice as fast as the page moves away
                        alpha = lerp(
                            start = 0f,
                            stop = 1f,
                            fraction = 1f - (abs(pageOffset) * 2f).coerceIn(0f, 1f)
                        )
                    },
                textAlign = TextAlign.Center,
                style = TextStyles.caption2,
                color = Color(0xFFD4DDEE)
            )

            Text(
                text = pageDataUI.titleText,
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // Linking both top and bottom to the parent centers the title vertically.
                        top.linkTo(parent.top)
                    }
                    .graphicsLayer {
                        val pageOffset = (pagerState.currentPage - pageIndex) +
                                pagerState.currentPageOffsetFraction

                        // With factor 1.5, fading ends at |offset| of about 0.67; at 0.4 the alpha
                        // is 0.4.
                        alpha = lerp(
                            start = 0f,
                            stop = 1f,
                            fraction = 1f - (abs(pageOffset) * 1.5f).coerceIn(0f, 1f)
                        )
                    },
                textAlign = TextAlign.Center,
                style = typography.titleBold,
                color = colors.onSurfaceMainColor
            )
            Text(
                text = pageDataUI.subtitleText,
                modifier = Modifier
                    .constrainAs(subtitle) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The subtitle hangs below the title, and the padding applied after
                        // graphicsLayer puts a 16dp gap inside the faded layer.
                        top.linkTo(title.bottom)
                    }
                    .graphicsLayer {
                        val pageOffset = (pagerState.currentPage - pageIndex) +
                                pagerState.currentPageOffsetFraction

                        alpha = lerp(
                            start = 0f,
                            stop = 1f,
                            fraction = 1f - (abs(pageOffset) * 1.5f).coerceIn(0f, 1f)
                        )
                    }
                    .padding(top = 16.dp),
                textAlign = TextAlign.Center,
                style = typography.bodySemiBold,
                color = colors.onSurfaceMinorColor
            )
        }
        // The button's look and label come from the page state, and a click passes pageId to the
        // caller.
        BBSButton(
            state = pageDataUI.nextButton,
            onClick = { onClickPage(pageDataUI.pageId) },
            colors = BBSButtonDefaults.activeFilledButtonColors(),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
        )
    }
}
