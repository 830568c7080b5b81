/*
 * Shows a paged KYC flow inside a Scaffold, where the back action and the content's forward action
 * either move between pages or end the flow. One pager state is shared by the top bar, the page
 * content and the back handling, so all three follow the same current page. Snackbar messages
 * arrive through a State and are shown each time that value changes.
 */
package com.braredor.ui.kyc

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.kyc.post.KycContent
import com.braredor.kmm.feature.kyc.post.SnackItem
import com.braredor.ui.theme.BBSTheme
import app.dialog7.DialogAction
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KycPostScreen(
    contentState: State<KycContent>,
    topbarState: State<KycPart>,
    snackState: State<SnackItem?>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()

    val content = contentState.value
    // The page count is a lambda, so the pager reads content.pages.size again when content
    // changes; an empty page list gives zero pages.
    val pageState = rememberPagerState(
        pageCount = {content.pages.size}
    )

    val scope  = rememberCoroutineScope()

    // Both the system back gesture and the top bar use this action: on page 0 it ends the flow,
    // and on page 2 it animates to page 1.
    val onBackClick: () -> Unit = {
        when (pageState.currentPage) {
            0 -> finishEvent()
            else -> {
                scope.launch {
                    pageState.animateScrollToPage(pageState.currentPage-1)
                }
            }
        }
    }

    BackHandler {
        onBackClick()
    }


    // The effect is keyed on the snack value, so an equal item in a row does not show again, and
    // null returns without showing anything.
    LaunchedEffect(snackState.value) {
        val snack = snackState.value ?: return@LaunchedEffect
        // The snackbar runs in the remembered scope, not the effect's own coroutine, so a new key
        // does not cancel a snackbar that is still showing.
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(snack.label)
        }
    }

    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        scaffoldState = scaffoldState,
        topBar = {
            KycPostTopbarComposable(
                topbarState,
                pageState.currentPage,
                onBackClick,
            )
        },
        backgroundColor = BBSTheme.colors.surfaceColor,
        content = { padding ->
            Box(
                modifier = Modifier.padding(padding),
            ) {
                KycPostContentComposable(
                    content,
                    pageState,
                    roadEvent
                ) {
                    // The forward action moves from page 0 to page 1 and ends the flow from any
                    // later page.
                    when (pageState.currentPage) {
                        0 -> {
                            scope.launch {
                                pageState.animateScrollToPage(1)
                            }
                        }
                        else -> {
                            finishEvent()
                        }
                    }
                }
            }
        }
    )
}
