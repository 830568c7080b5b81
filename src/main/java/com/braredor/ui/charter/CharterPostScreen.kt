/*
 * Shows a paged charter screen inside a Scaffold, driven by three observed states: the content
 * supplies the pages, the top bar state feeds the top bar, and each new snack value shows a
 * snackbar. One remembered coroutine scope runs every pager animation and snackbar, so callbacks
 * can start them without suspending. System back and the top bar's back action share one rule:
 * step back a page, or call finishEvent on the first page. The sign action calls signEvent only
 * when the given sign lines are non-empty.
 */
package com.braredor.ui.charter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.res3.ResourceIds

import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.ui.theme.BBSTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CharterPostScreen(
    contentState: State<CharterPostState.Content>,
    topbarState: State<CharterPostState.Topbar?>,
    snackState: State<CharterPostState.Snack?>,
    finishEvent: (() -> Unit),
    signEvent: (() -> Unit)
) {
    val scaffoldState: ScaffoldState = rememberScaffoldState()

    val contentDataUI = contentState.value

    // The page count is read from the content's pages list, so an empty list gives a pager with no
    // pages.
    val pagerState: PagerState = rememberPagerState(pageCount = { contentDataUI.pages.size })

    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the later click callback.
    val errorNotSignedText = stringResource(ResourceIds.errorNotSigned)

    // Steps back one page, or leaves the screen when already on the first page.
    val onDecrement: () -> Unit = {
        if (pagerState.currentPage == 0) {
            finishEvent()
        } else {
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        }
    }

    // On page 2, back scrolls to page 1. On page 0, it ends the screen through finishEvent.
    BackHandler(onBack = onDecrement)

    // Keyed on the snack value, so the effect reruns only when a different snack arrives, and a
    // null snack shows nothing.
    LaunchedEffect(snackState.value) {
        snackState.value?.let { snack ->
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(snack.contentText)
            }
        }
    }

    val contentColors = BBSTheme.colors

    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(
                WindowInsets.systemBars
            ),
        scaffoldState = scaffoldState,
        topBar = {
            CharterPostTopbarComposable(topbarState, pagerState.currentPage, onDecrement)
        },
        backgroundColor = contentColors.surfaceColor
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Signing needs at least one signed line; otherwise the error is shown.
            val checkSignLines: (List<*>) -> Unit = { signLines ->
                if (signLines.isEmpty()) {
                    coroutineScope.launch {
                        scaffoldState.snackbarHostState.showSnackbar(errorNotSignedText)
                    }
                } else {
                    signEvent()
                }
            }
            CharterPostContentComposable(
                contentDataUI,
                pagerState,
                {
                    // The first callback moves from page 0 to page 1. On any later page, it
                    // finishes the screen instead.
                    if (pagerState.currentPage == 0) {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(1)
                        }
                    } else {
                        finishEvent()
                    }
                },
                { nextValue ->
                    coroutineScope.launch {
                        // Advances one page from wherever the pager currently is, for example from
                        // page 1 to page 2.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                checkSignLines
            )
        }
    }
}
