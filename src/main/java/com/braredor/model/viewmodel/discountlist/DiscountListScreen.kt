/*
 * Renders the discount list screen from four observed states and passes every user action out
 * through the given callbacks without handling it here. The content state decides which of four
 * stacked panels (empty, error, loading, list) fades in inside a Scaffold, whose top bar is drawn
 * from the topbar state. A send-code panel sits below the Scaffold and appears only for the list
 * or empty states. Emitting a new non-null snack shows a snackbar on the Scaffold's host.
 */
package com.braredor.model.viewmodel.discountlist

import model.Discount
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.discount.list.DiscountListUIState as DiscountListContentDataUI
import com.braredor.kmm.feature.discount.list.DiscountListSendCodeDataUI
import com.braredor.kmm.feature.discount.list.DiscountListSnack
import com.braredor.kmm.feature.discount.list.DiscountListTopbarDataUI
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.rememberLastNonNull
import com.braredor.ui.theme.AppTheme
import kotlinx.coroutines.launch

@Composable
fun DiscountListScreen(
    topbarState: State<DiscountListTopbarDataUI>,
    contentState: State<DiscountListContentDataUI>,
    sendCodeState: State<DiscountListSendCodeDataUI>,
    snackState: State<DiscountListSnack?>,
    discountEvent: (Discount) -> Unit,
    refreshEvent: () -> Unit,
    finishEvent: () -> Unit,
    requestEvent: () -> Unit,
    textChangeEvent: (String) -> Unit,
    sendEvent: (String) -> Unit
) {
    // The LaunchedEffect below and the Scaffold must share this one remembered state, or snackbars
    // would not reach the displayed host.
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Show a snackbar each time a new snack message is emitted
    LaunchedEffect(snackState.value) {
        // Null means there is nothing to show. Because the effect is keyed on the value, emitting
        // an equal snack again does not restart it, so no second snackbar appears.
        val snack = snackState.value ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed. Launching in the composition
        // scope keeps it alive when the next snack restarts the effect; otherwise it would be
        // cancelled along with the effect's own coroutine.
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(snack.message)
        }
    }

    val colors = AppTheme.colors

    Column(modifier = Modifier.fillMaxSize()) {
        // Each value is read once per recomposition, so every panel below tests the same content
        // state.
        val sendCodeDataUI = sendCodeState.value
        val contentDataUI = contentState.value

        // Weight 1f gives the Scaffold all the height left after the send-code panel takes its
        // size.
        Box(modifier = Modifier.weight(1f).fillMaxSize()) {
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                    DiscountListTopbar(topbarState, finishEvent)
                },
                backgroundColor = colors.background,
                content = { innerPadding ->
                    Column(modifier = Modifier.padding(innerPadding)) {
                        // The panels overlap in one Box, and each value matches only one type
                        // check. On a switch such as Load to Data, the old panel fades out over
                        // the new one.
                        Box(modifier = Modifier.weight(1f).fillMaxSize()) {
                            AnimatedVisibilityFadeUI(visible = (contentDataUI is DiscountListContentDataUI.Empty)) {
                                // The last Empty value is kept, so the panel still has its content
                                // while it fades out; visible only drives the fade.
                                rememberLastNonNull(contentDataUI as? DiscountListContentDataUI.Empty)?.let {
                                    showEmptyContent(dataUI = it, refreshEvent = refreshEvent)
                                }
                            }
                            AnimatedVisibilityFadeUI(visible = (contentDataUI is DiscountListContentDataUI.Error)) {
                                rememberLastNonNull(contentDataUI as? DiscountListContentDataUI.Error)?.let {
                                    showErrorContent(dataUI = it, refreshEvent = refreshEvent)
                                }
                            }
                            // The loading panel gets no callbacks, so it offers no refresh.
                            AnimatedVisibilityFadeUI(visible = (contentDataUI is DiscountListContentDataUI.Load)) {
                                rememberLastNonNull(contentDataUI as? DiscountListContentDataUI.Load)?.let {
                                    showLoadContent(dataUI = it)
                                }
                            }
                            AnimatedVisibilityFadeUI(visible = (contentDataUI is DiscountListContentDataUI.Data)) {
                                rememberLastNonNull(contentDataUI as? DiscountListContentDataUI.Data)?.let {
                                    // Only the list panel receives discountEvent and requestEvent;
                                    // the empty and error panels get just refreshEvent.
                                    DiscountListContentListComposable(
                                        dataUI = it,
                                        discountEvent = discountEvent,
                                        refreshEvent = refreshEvent,
                                        requestEvent = requestEvent
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }

        // This panel lives outside the Scaffold, so it sits below it rather than within its
        // padding. It is hidden for any content type other than Data or Empty.
        AnimatedVisibility(
            visible = (contentDataUI is DiscountListContentDataUI.Data || contentDataUI is DiscountListContentDataUI.Empty),
            enter = fadeIn(),
            exit = fadeOut(),
            label = ""
        ) {
            // This panel uses the current send-code value directly rather than a remembered one,
            // so its content changes even while it fades.
            SendCodeComposable(
                dataUI = sendCodeDataUI,
                textChangeEvent = textChangeEvent,
                sendEvent = sendEvent
            )
        }
    }
}
