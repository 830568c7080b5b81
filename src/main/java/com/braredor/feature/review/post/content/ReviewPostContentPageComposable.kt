/*
 * Shows the review-post flow as a horizontal pager whose pages come from listDataUI.pages and
 * whose current page follows listDataUI.pageIndex. Each entry is matched by its ReviewPostPage
 * subtype and handed to that page's composable along with only the callbacks it uses. Any other
 * subtype draws nothing. Every callback is passed through unchanged, so page moves and edits only
 * take effect once the caller updates the state.
 */
package com.braredor.feature.review.post.content

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.dialog7.DialogAction
import com.braredor.feature.review.post.page.ReviewPostPageSybebexComposable
import com.braredor.feature.review.post.page.ReviewPostPageRateAppComposable
import com.braredor.feature.review.post.page.ReviewPostPageRateMoreComposable
import com.braredor.feature.review.post.page.ReviewPostPageRateThanksComposable
import com.braredor.kmm.feature.review.post.ReviewPostPage
import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.feature.review.post.ReviewPostViewModel

@Composable
fun ReviewPostContentPageComposable(
    listDataUI: ReviewPostState.List,
    onClickNext: () -> Unit,
    onClickResult: (ReviewPostViewModel.ExitEvent) -> Unit,
    onClickAppRater: () -> Unit,
    onClickRoad: (DialogAction) -> Unit,
    onTextChangePersonal: (Int, String) -> Unit,
    onTextChangeProfessional: (Int, String) -> Unit,
    onRatingChangeNotation: (Int, Int) -> Unit
) {
    // initialPage applies only on first composition. If the state already has pageIndex 2, the
    // pager starts at 0 and the effect below then animates it to 2.
    val pagerState = rememberPagerState(initialPage = 0) {
        // The page count lambda is read from the current list, so the pager grows or shrinks with
        // pages, and the page index used for pages[page] stays within pages.size.
        listDataUI.pages.size
    }

    // Follow the page index held by the state
    LaunchedEffect(listDataUI.pageIndex) {
        // The effect restarts only when pageIndex changes. A new index cancels any scroll
        // animation still running and starts a fresh one toward the new target.
        pagerState.animateScrollToPage(listDataUI.pageIndex)
    }

    // Pages change only through the state, not by swiping
    HorizontalPager(
        modifier = Modifier.fillMaxSize(),
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        when (val pageDataUI = listDataUI.pages[page]) {
            is ReviewPostPage.SybebexPage -> ReviewPostPageSybebexComposable(
                sybebexDataUI = pageDataUI,
                onClickNext = onClickNext,
                onClickRoad = onClickRoad,
                onTextChangePersonal = onTextChangePersonal,
                onTextChangeProfessional = onTextChangeProfessional,
                onRatingChangeNotation = onRatingChangeNotation
            )

            is ReviewPostPage.RateMorePage -> ReviewPostPageRateMoreComposable(
                moreDataUI = pageDataUI,
                onClickNext = onClickNext
            )

            is ReviewPostPage.RateThanksPage -> ReviewPostPageRateThanksComposable(
                thanksDataUI = pageDataUI,
                onClickNext = onClickNext
            )

            is ReviewPostPage.RateAppPage -> ReviewPostPageRateAppComposable(
                appDataUI = pageDataUI,
                onClickRoad = onClickRoad,
                onClickAppRater = onClickAppRater,
                onClickResult = onClickResult
            )

            else -> {}
        }
    }
}
