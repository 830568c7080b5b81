/*
 * Renders the post-review screen as a Material Scaffold with a top bar, a snackbar host and a
 * content area that fades between four content states: empty, error, loading and list. Screen data
 * arrives as Compose State objects, and user actions leave through the callback lambdas. Both the
 * system back gesture and the top bar's finish button call backEvent. A snackbar is shown whenever
 * snackState changes to a non-null SnackPage.
 */
package com.braredor.ui.review.post

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.dialog7.DialogAction

import com.braredor.feature.review.post.content.ReviewPostContentEmptyComposable
import com.braredor.feature.review.post.content.ReviewPostContentErrorComposable
import com.braredor.feature.review.post.content.ReviewPostContentLoadComposable
import com.braredor.feature.review.post.content.ReviewPostContentPageComposable
import com.braredor.feature.review.post.topbar.ReviewPostTopbarComposable
import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.feature.review.post.ReviewPostTopbarState
import com.braredor.kmm.feature.review.post.ReviewPostViewModel
import com.braredor.kmm.feature.review.post.SnackPage
import com.braredor.manager.UserSessionManager
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.rememberLastNonNull
import com.braredor.ui.theme.BBSTheme

import kotlinx.coroutines.launch

@Composable
fun PostReviewScreen(
    topbarState: State<ReviewPostTopbarState>,
    contentState: State<ReviewPostState>,
    snackState: State<SnackPage?>,
    textChangePersonalEvent: (position: Int, s: String) -> Unit,
    textChangeProfessionalEvent: (position: Int, s: String) -> Unit,
    notationChangeProfessionalEvent: (position: Int, value: Int) -> Unit,
    backEvent: () -> Unit,
    clickNextEvent: () -> Unit,
    clickResultEvent: (exit: ReviewPostViewModel.ExitEvent) -> Unit,
    clickAppRaterEvent: () -> Unit,
    refreshEvent: () -> Unit,
    roadEvent: (DialogAction) -> Unit
) {
    // The remembered scaffold state owns the snackbar host, so queued snackbars survive
    // recomposition.
    val scaffoldState = rememberScaffoldState()
    // This intercepts system back so it follows the same path as the top bar's onClickFinish.
    BackHandler(
        onBack = backEvent
    )
    // Reading the value here makes the effect below restart each time snackState holds a new,
    // unequal SnackPage. A change to null also restarts it, but nothing is shown.
    val snack = snackState.value
    LaunchedEffect(snack){
        // Null means no message is pending, so the effect ends without touching the snackbar host.
        val snackText = snackState.value ?: return@LaunchedEffect
        // The snackbar is launched in UserSessionManager.dispatcherScope rather than the effect's
        // coroutine, so the suspending showSnackbar is not a child of this effect and is not
        // cancelled when the key changes.
        UserSessionManager.dispatcherScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(snackText.label)
        }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ReviewPostTopbarComposable(
                topbarState = topbarState,
                onClickFinish = backEvent
            )
        },
        backgroundColor = BBSTheme.colors.backgroundColor,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                // All four blocks below test this one value, each against a different state type.
                val content = contentState.value
                AnimatedVisibilityFadeUI(
                    visible = content is ReviewPostState.Empty
                ) {
                    // Once content changes type the cast gives null. rememberLastNonNull receives
                    // that null while this block fades out, and the let draws only when it returns
                    // a state.
                    rememberLastNonNull(content as? ReviewPostState.Empty)?.let {
                        ReviewPostContentEmptyComposable(
                            emptyDataUI = it,
                            refreshEvent = refreshEvent
                        )
                    }
                }
                AnimatedVisibilityFadeUI(
                    visible = content is ReviewPostState.Error
                ) {
                    rememberLastNonNull(content as? ReviewPostState.Error)?.let {
                        ReviewPostContentErrorComposable(
                            errorDataUI = it,
                            refreshEvent = refreshEvent
                        )
                    }
                }
                AnimatedVisibilityFadeUI(
                    visible = content is ReviewPostState.Load
                ) {
                    // The loading view gets no callbacks, so it offers no refresh action.
                    rememberLastNonNull(content as? ReviewPostState.Load)?.let {
                        ReviewPostContentLoadComposable(
                            loadDataUI = it
                        )
                    }
                }
                AnimatedVisibilityFadeUI(
                    visible = content is ReviewPostState.List
                ) {
                    // The list page receives every editing and navigation callback. The text and
                    // rating callbacks carry the position of the edited item.
                    rememberLastNonNull(content as? ReviewPostState.List)?.let {
                        ReviewPostContentPageComposable(
                            listDataUI = it,
                            onClickNext = clickNextEvent,
                            onClickResult = clickResultEvent,
                            onClickAppRater = clickAppRaterEvent,
                            onClickRoad = roadEvent,
                            onTextChangePersonal = textChangePersonalEvent,
                            onTextChangeProfessional = textChangeProfessionalEvent,
                            onRatingChangeNotation = notationChangeProfessionalEvent
                        )
                    }
                }
            }
        }
    )
}
