/*
 * Builds the channel details screen from three observed states and a set of event callbacks that
 * it passes through to child composables. The kind of the InfoState content picks which of four
 * panes (empty, error, load or list) is shown, and each pane fades in and out on its own. A
 * send-message bar under the content is shown only while the content is a list or empty state. The
 * top bar reads its own state and reports finish and dialog actions. The screen keeps no state of
 * its own beyond the last value each pane remembers.
 */
package com.braredor.feature.channel.details.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dialog7.DialogAction
import com.braredor.feature.channel.details.ChannelDetailsContentListComposable
import com.braredor.feature.channel.details.ChannelDetailsTopbarComposable
import com.braredor.kmm.feature.channel.details.ChannelTopbar
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.feature.channel.details.SendMessageModel
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.rememberLastNonNull
import com.braredor.ui.theme.BBSTheme

@Composable
fun ChannelDetailsScreen(
    channelDetailsTopbarState: State<ChannelTopbar?>,
    channelDetailsContentState: State<InfoState>,
    channelDetailsSendMessageState: State<SendMessageModel>,
    refreshEvent: () -> Unit,
    finishEvent: () -> Unit,
    requestEvent: () -> Unit,
    textChangeEvent: (String) -> Unit,
    sendEvent: () -> Unit,
    retrySendEvent: (String) -> Unit,
    roadEvent: (DialogAction) -> Unit,
) {
    // ----------------------------------------------------------------------------------------------------------------
    //          UI State

    val sendMessageDataUI = channelDetailsSendMessageState.value
    // Both values are read once here, so every type check below tests the same snapshot, and a
    // change to either state recomposes the whole screen.
    val contentDataUI = channelDetailsContentState.value

    // ----------------------------------------------------------------------------------------------------------------
    //          UI Build

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the Scaffold all the height the send bar leaves free, so the bar stays
        // at the bottom and the content shrinks when the bar appears.
        Box(modifier = Modifier.weight(1f).fillMaxSize()) {
            Scaffold(
                topBar = { ChannelDetailsTopbarComposable(channelDetailsTopbarState, finishEvent, roadEvent) },
                backgroundColor = BBSTheme.colors.backgroundColor,
                content = { innerPadding ->
                    Box(modifier = Modifier.padding(innerPadding)) {
                        // ----------------------------------------------------------------------------------------------------------------
                        //          State Visibility

                        AnimatedVisibilityFadeUI(visible = contentDataUI is InfoState.EmptyState, content = {
                            // The last EmptyState is kept, so the pane still has its content
                            // while it fades out after the state has become another kind.
                            rememberLastNonNull(contentDataUI as? InfoState.EmptyState)?.let {
                                ChannelDetailsContentEmptyComposable(it, refreshEvent)
                            }
                        })
                        // The error pane works like the empty pane: it is visible only for
                        // ErrorState, keeps its last ErrorState while fading out, and refreshEvent
                        // serves as its retry.
                        AnimatedVisibilityFadeUI(visible = contentDataUI is InfoState.ErrorState, content = {
                            rememberLastNonNull(contentDataUI as? InfoState.ErrorState)?.let {
                                ChannelDetailsContentErrorComposable(it, refreshEvent)
                            }
                        })
                        // The load pane gets no callbacks; it only renders the LoadState it is
                        // given.
                        AnimatedVisibilityFadeUI(visible = contentDataUI is InfoState.LoadState, content = {
                            rememberLastNonNull(contentDataUI as? InfoState.LoadState)?.let {
                                ChannelDetailsContentLoadComposable(it)
                            }
                        })
                        // Only the list pane receives retrySendEvent and requestEvent, along with
                        // refreshEvent.
                        AnimatedVisibilityFadeUI(visible = contentDataUI is InfoState.ListState, content = {
                            rememberLastNonNull(contentDataUI as? InfoState.ListState)?.let {
                                ChannelDetailsContentListComposable(it, retrySendEvent, refreshEvent, requestEvent)
                            }
                        })
                    }
                }
            )
        }
        // The bar hides for error and load states. Unlike the panes, it renders the current
        // sendMessageDataUI directly rather than a remembered copy.
        AnimatedVisibility(visible = contentDataUI is InfoState.ListState || contentDataUI is InfoState.EmptyState,
            enter = fadeIn(),
            exit = fadeOut(),
            label = "",
            content = { ChannelDetailsSendMessageComposable(sendMessageDataUI, textChangeEvent, sendEvent) }
        )
    }
}
