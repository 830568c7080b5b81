/*
 * Renders a channel's messages as a reversed list, with pull-to-refresh, loading of more rows near
 * the far end of the list, and a row type for errors, days, unread markers, loading, sent messages
 * and received messages. ChannelDetailsContentListComposable picks a row composable for each item
 * by its type. Sent messages go through ChannelDetailsItemMessageCurrentComposable to
 * SentMessageRow, which adds the delivery status from
 * ChannelDetailsItemMessageCurrentInfoComposable and a resend tap on failure. Received messages
 * use ChannelDetailsItemMessageTargetComposable. Both bubble kinds use isFirstMessage and
 * isLastMessage to shape their corners and gaps, so consecutive messages read as one group.
 */
package com.braredor.feature.channel.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.braredor.feature.channel.details.composable.chat.ChatMessageText
import com.braredor.feature.channel.details.composable.chat.SubcomposeColumn
import com.braredor.kmm.feature.channel.details.DetailsItem
import com.braredor.kmm.feature.channel.details.DetailsItem.MessageItem.CurrentMessageItem
import com.braredor.kmm.feature.channel.details.DetailsItem.MessageItem.TargetMessageItem
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.item.CommonItemErrorComposable
import com.braredor.ui.common.onBottomReached
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.BBSTypography

/**
 * Hosts the message list. Index 0 is the newest row and sits at the bottom of the screen. swipe is
 * called by pull-to-refresh. next is called when scrolling nears the end of the items and when an
 * error row is tapped. retrySendEvent gets the frontMessageId of a failed sent message.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChannelDetailsContentListComposable(
    contentDataUI: InfoState.ListState,
    retrySendEvent: (frontMessageId: String) -> Unit,
    swipe: () -> Unit,
    next: () -> Unit
) {
    AnimatedVisibilityFadeUI(
        visible = contentDataUI.listDataUI.layoutDisplay.isVisible()
    ) {

        val listState = rememberLazyListState()

        // With reverseLayout the last items are drawn at the top of the screen, so this fires as
        // the user scrolls up toward the oldest loaded rows.
        listState.onBottomReached(
            buffer = 1,
            action = next,
        )

        // The same flag drives both the refresh state and the indicator below, so the spinner
        // stays until the caller clears isRefreshing.
        val refreshing = contentDataUI.listDataUI.isRefreshing
        val pullRefreshState = rememberPullRefreshState(refreshing, swipe)

        Box(
            modifier = Modifier.pullRefresh(pullRefreshState)
        ) {

            // The list is reversed: only follow new messages while the user is near the newest ones
            val isIndexToScrollWithNewItems = remember {
                // derivedStateOf turns the scroll index into a boolean that changes only when the
                // index enters or leaves 1..2, not on every scroll step. Index 0 already shows the
                // newest row. Indexes 1 and 2 count as close enough to jump back down, and
                // anything higher leaves the user where they are.
                derivedStateOf {
                    (listState.firstVisibleItemIndex in 1..2)
                }
            }
            val list = contentDataUI.items
            // Builds a fingerprint of the message IDs among the first three rows. For example,
            // rows [M3, Day, M2] give "m3, m2", and a new M4 in front gives [M4, M3, Day], which
            // is "m4, m3". A change there restarts the effect below, while non-message rows only
            // matter by pushing messages out of the first three.
            val scrollOnNewItem = list.take(3)
                .filterIsInstance<DetailsItem.MessageItem>()
                .joinToString { it.frontMessageId }
            // Also runs once on first composition. It scrolls only if the user was near the newest
            // rows when it runs.
            LaunchedEffect(scrollOnNewItem) {
                if (isIndexToScrollWithNewItems.value) {
                    listState.scrollToItem(0)
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 16.dp),
                state = listState,
                contentPadding = PaddingValues(
                    bottom = 16.dp,
                ),
                reverseLayout = true
            ) {
                // Keys must be unique across items, since LazyColumn rejects duplicates, so a
                // repeated subtitle also takes its position. They also let the scroll position stay
                // on the same item when rows are inserted at the front.
                val keys = contentDataUI.items.map { it.subtitle }
                // For example, subtitles ["a", "b", "a"] become the keys "a", "b", "a:2", since
                // indexOf finds the earlier "a" for the third row. Returning null as contentType
                // puts every row kind in one shared type.
                itemsIndexed(
                    items = contentDataUI.items,
                    key = { index, _ ->
                        keys[index].let { key -> if (keys.indexOf(key) == index) key else "$key:$index" }
                    },
                    contentType = { _, _ ->
                        null
                    }
                ) { _, item ->
                    when (item) {
                        is DetailsItem.ErrorItem ->
                            CommonItemErrorComposable(dataUI = item, onClick = next)

                        is DetailsItem.DayItem ->
                            ChannelDetailsItemDay(
                                item
                            )

                        is DetailsItem.UnreadItem ->
                            ChannelDetailsItemUnread(
                                item
                            )

                        is DetailsItem.LoadItem ->
                            ChannelDetailsItemLoad(
                                item
                            )

                        is CurrentMessageItem ->
                            ChannelDetailsItemMessageCurrentComposable(
                                item,
                                retrySendEvent
                            )

                        is TargetMessageItem ->
                            ChannelDetailsItemMessageTargetComposable(
                                item
                            )
                    }
                }
            }
            // Drawn after the list inside the Box, so it overlays the list at the top center
            // instead of taking layout space.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = BBSTheme.colors.surfaceColor,
                contentColor = BBSTheme.colors.primary
            )
        }
    }
}

/**
 * Kept as a separate entry point for sent messages, and forwards straight to SentMessageRow.
 */
@Composable
fun ChannelDetailsItemMessageCurrentComposable(
    item: CurrentMessageItem,
    retrySendEvent: (frontMessageId: String) -> Unit,
) {

    SentMessageRow(item, retrySendEvent)
}

/**
 * Emits the time, a 4dp gap and a status mark with no container of its own, so the caller must
 * place it in a Row to line them up horizontally.
 */
@Composable
fun ChannelDetailsItemMessageCurrentInfoComposable(item: CurrentMessageItem) {

    // Every status icon except Read uses this muted tint. Read uses the primary color so it stands
    // out.
    val textColor = BBSTheme.colors.onSurfaceMainColor.copy(alpha = 0.84f)
    val tintColor = ColorFilter.tint(textColor)
    val tintSuccessColor =
        ColorFilter.tint(BBSTheme.colors.primary)

    Text(
        text = item.dateText,
        style = BBSTypography.typography.mentionRegular,
        color = textColor
    )
    Spacer(Modifier.size(4.dp))
    // Loading shows a 10dp spinner instead of an icon. Any state not listed falls to else and
    // shows only the time and the gap.
    when (item.state) {
        CurrentMessageItem.MessageState.MessageStatus.DeliveredStatus -> {
            Image(
                painterResource(com.braredor.kmm.ui.R.drawable.ic_message_delivered_status),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
                colorFilter = tintColor
            )
        }
        CurrentMessageItem.MessageState.MessageStatus.FailedStatus -> {
            Image(
                painterResource(com.braredor.kmm.ui.R.drawable.ic_message_failed_status),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
                colorFilter = tintColor
            )
        }
        CurrentMessageItem.MessageState.MessageStatus.LoadingStatus -> {
            CircularProgressIndicator(
                modifier = Modifier.size(10.dp),
                strokeWidth = 1.dp,
                color = BBSTheme.colors.onSurfaceMainColor
            )
        }
        CurrentMessageItem.MessageState.MessageStatus.PendingStatus -> {
            Image(
                painterResource(com.braredor.kmm.ui.R.drawable.ic_message_pending_status),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
                colorFilter = tintColor
            )
        }
        CurrentMessageItem.MessageState.MessageStatus.ReadStatus -> {
            Image(
                painterResource(com.braredor.kmm.ui.R.drawable.ic_message_read_status),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
                colorFilter = tintSuccessColor
            )
        }
        else -> {}
    }
}

/**
 * Draws a received message as a start-aligned bubble. The 52dp end padding keeps it from reaching
 * the opposite edge.
 */
@Composable
fun ChannelDetailsItemMessageTargetComposable(item: TargetMessageItem) {

    // isLastMessage sets the top-start corner and top gap, and isFirstMessage sets the
    // bottom-start corner and bottom gap. A lone message (both true) gets 12dp on all corners and
    // 4dp gaps. A middle one (both false) gets 4dp start corners and 1dp gaps, so it joins its
    // neighbours.
    val cornerRadiusStart = if (item.isLastMessage) 12.dp else 4.dp
    val cornerRadiusEnd = if (item.isFirstMessage) 12.dp else 4.dp
    val paddingTop = if (item.isLastMessage) 4.dp else 1.dp
    val paddingBottom = if (item.isFirstMessage) 4.dp else 1.dp

    val rowModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = 0.dp,
            top = paddingTop,
            end = (52).dp,
            bottom = paddingBottom
        )
    Column(
        rowModifier,
        horizontalAlignment = Alignment.Start
    ) {
        // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so only the start
        // side, next to the screen edge, changes with grouping.
        val shape = RoundedCornerShape(
            cornerRadiusStart,
            12.dp,
            12.dp,
            cornerRadiusEnd
        )
        // The same shape feeds the border and the clip, so the outline follows the rounded
        // corners. Clipping before the background keeps the fill inside them. The 44dp minimum
        // stops very short texts from making a sliver of a bubble.
        SubcomposeColumn(
            Modifier
                .border(1.dp, BBSTheme.colors.outline, shape)
                .clip(shape)
                .background(BBSTheme.colors.surfaceColor)
                .widthIn(min = 44.dp)
        ) {
            val textColor = BBSTheme.colors.onSurfaceMainColor
            val textTimeColor = textColor.copy(alpha = 0.84f)
            // The time is passed as bottomContent, so ChatMessageText places it relative to the
            // message text.
            ChatMessageText(
                modifier = Modifier.padding(
                    start = 2.dp,
                    top = 2.dp,
                    end = 8.dp,
                    bottom = 2.dp
                ),
                text = item.messageText,
                color = textColor,
                fontSize = BBSTypography.typography.bodyRegular.fontSize,
                fontStyle = BBSTypography.typography.bodyRegular.fontStyle,
                fontWeight = BBSTypography.typography.bodyRegular.fontWeight,
                fontFamily = BBSTypography.typography.bodyRegular.fontFamily,
                bottomContent = {
                    Text(
                        item.dateText,
                        color = textTimeColor,
                        style = BBSTypography.typography.mentionRegular
                    )
                }
            )
        }
    }
}


/**
 * Mirrors the received bubble: it aligns to the end with 52dp start padding, and only the end-side
 * corners change with isFirstMessage and isLastMessage.
 */
@Composable
fun SentMessageRow(
    item: CurrentMessageItem,
    retrySendEvent: (frontMessageId: String) -> Unit
) {
    val cornerRadiusStart = if (item.isLastMessage) 12.dp else 4.dp
    val cornerRadiusEnd = if (item.isFirstMessage) 12.dp else 4.dp
    val paddingTop = if (item.isLastMessage) 4.dp else 1.dp
    val paddingBottom = if (item.isFirstMessage) 4.dp else 1.dp

    val rowModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = (52).dp,
            top = paddingTop,
            end = 0.dp,
            bottom = paddingBottom
        )
    Column(
        rowModifier,
        horizontalAlignment = Alignment.End
    ) {
        // Here topEnd follows isLastMessage and bottomEnd follows isFirstMessage, while both start
        // corners stay at 12dp.
        val shape = RoundedCornerShape(
            12.dp,
            cornerRadiusStart,
            cornerRadiusEnd,
            12.dp
        )
        // Passes frontMessageId so the caller can tell which pending message to send again.
        val retryModifier = Modifier
            .clickable {
                retrySendEvent(item.frontMessageId)
            }
        // The clickable comes after clip, so its touch feedback stays inside the bubble shape. In
        // states other than Failed, an empty Modifier is chained and taps do nothing.
        val modifier =
            Modifier
                .clip(shape)
                .background(BBSTheme.colors.backgroundColor)
                .widthIn(min = 62.dp)
                .then(
                    // Only a failed message can be tapped to resend it
                    if (item.state == CurrentMessageItem.MessageState.MessageStatus.FailedStatus)
                        retryModifier
                    else Modifier
                )
        SubcomposeColumn(
            modifier
        ) {
            ChatMessageText(
                modifier = Modifier.padding(
                    start = 2.dp,
                    top = 2.dp,
                    end = 8.dp,
                    bottom = 2.dp
                ),
                text = item.messageText,
                color = BBSTheme.colors.onSurfaceMainColor,
                fontSize = BBSTypography.typography.bodyRegular.fontSize,
                fontStyle = BBSTypography.typography.bodyRegular.fontStyle,
                fontWeight = BBSTypography.typography.bodyRegular.fontWeight,
                fontFamily = BBSTypography.typography.bodyRegular.fontFamily,
                bottomContent = {
                    Row(
                        Modifier.wrapContentSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Row puts the time and status mark on one line, centred vertically,
                        // under the message text.
                        ChannelDetailsItemMessageCurrentInfoComposable(
                            item
                        )
                    }
                })
        }

    }
}
