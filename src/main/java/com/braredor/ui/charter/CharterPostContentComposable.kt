/*
 * Shows charter post content as a horizontal pager with a row of progress dots below it. Each
 * entry in the content's pages is sent by its type to the intro, numbered or signature composable,
 * and clicks go to the caller's callbacks. A remembered list of drawn lines is shared with the
 * signature page and emptied whenever the pager lands on the page just before the signature page.
 * The dots count only numbered pages and are shown only while a numbered page is current.
 */
package com.braredor.ui.charter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.ContentColorScheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CharterPostContentComposable(
    contentDataUI: CharterPostState.Content,
    pagerState: PagerState,
    onClickIntro: () -> Unit,
    onClickPage: (Int) -> Unit,
    onClickSign: (signatureLines: List<*>) -> Unit,
) {
    // Held here and passed to the signature page, so the reset effect below clears the same list
    // that page draws into.
    val lines = remember { mutableStateListOf<Line>() }
    val listPageContent = contentDataUI.pages
    val colors: ContentColorScheme = BBSTheme.colors
    val intNumberOfPage = listPageContent.filterIsInstance<CharterPostState.Page.Number>().size
    // Counts numbered pages strictly before the current index; with pages [Intro, Number, Number,
    // Number, Sign] and currentPage 2, subList is [Intro, Number], giving 1.
    val intCurrentPage = listPageContent.subList(0, pagerState.currentPage)
        .filterIsInstance<CharterPostState.Page.Number>().size

    // Reset the drawn signature when the page just before the signature page is shown
    LaunchedEffect(pagerState.currentPage) {
        // With no Sign page indexOfFirst gives -1, so posSign - 1 is -2, which never matches a
        // page index, and nothing is cleared.
        val posSign = listPageContent.indexOfFirst { it is CharterPostState.Page.Sign }
        if (pagerState.currentPage == posSign - 1) {
            lines.clear()
        }
    }
    Column {
        HorizontalPager(
            state = pagerState, modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) { page ->
            when (val pageContent = listPageContent[page]) {
                is CharterPostState.Page.Intro -> {
                    CharterPostPageIntroComposable(pageContent, onClickIntro)
                }

                is CharterPostState.Page.Number -> {
                    // Gets its own index and the pager state along with the page click callback.
                    CharterPostPageNumberComposable(pageContent, page, onClickPage, pagerState)
                }

                is CharterPostState.Page.Sign -> {
                    CharterPostPageSignComposable(pageContent, lines, onClickSign)
                }
            }
        }

        val visibleStateDot =
            // Once signed, the content has one page less than the signature page's index.
            when (listPageContent.getOrNull(pagerState.currentPage)) {
                is CharterPostState.Page.Intro -> false
                is CharterPostState.Page.Number -> true
                is CharterPostState.Page.Sign -> false
                // getOrNull yields null when the current index is past the end of the pages, which
                // also hides the dots.
                null -> false
            }
        Row(
            modifier = Modifier
                .height(24.dp)
                .align(Alignment.CenterHorizontally),
        ) {
            // One dot per numbered page; dot idx is active while intCurrentPage >= idx, so with
            // the value 1 above dots 0 and 1 are active and dot 2 is passive.
            repeat(intNumberOfPage) { idx ->
                AnimatedVisibilityFadeUI(visible = visibleStateDot) {
                    val color = if (intCurrentPage >= idx) {
                        colors.activeColor
                    } else {
                        colors.passiveColor
                    }
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(color)
                            .size(8.dp)
                    )
                }
            }
        }
    }
}
