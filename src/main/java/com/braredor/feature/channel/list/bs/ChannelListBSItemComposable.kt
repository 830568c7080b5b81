/*
 * Maps each ListItem variant to the composable that draws it. Channel rows go to the shared
 * channel info view, the two divider kinds go to full-width or margined dividers, and error and
 * load rows go to thin wrappers in this package. The caller's modifier is passed unchanged to
 * whichever branch runs.
 */
package com.braredor.feature.channel.list.bs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import app.dialog7.DialogAction
import com.braredor.feature.channel.list.common.CommonChannelListInfoComposable
import com.braredor.kmm.feature.channel.list.sheet.ListItem
import com.braredor.ui.common.DividerFullUI
import com.braredor.ui.common.DividerMarginUI

@Composable
public fun ChannelListBSItemComposable(
    modifier: Modifier = Modifier,
    item: ListItem,
    roadEvent: (DialogAction) -> Unit,
    next: () -> Unit,
) {
    // Only the channel branch uses roadEvent, and only the error branch uses next; every other
    // branch ignores both callbacks.
    when (item) {
        is ListItem.ChannelItem -> {
            CommonChannelListInfoComposable(
                modifier = modifier,
                channelData = item.channelData,
                infoSybebexText = buildAnnotatedString {
                    // The plain text is wrapped in an AnnotatedString with no styles, because the
                    // shared channel view takes annotated text.
                    append(item.infoSybebexText)
                },
                roadEvent = roadEvent
            )
        }
        is ListItem.DividerFullItem -> {
            DividerFullUI(
                modifier = modifier
            )
        }
        is ListItem.DividerMarginItem -> {
            DividerMarginUI(
                modifier = modifier
            )
        }
        is ListItem.ErrorItem -> {
            // Tapping the error row calls next.
            ChannelListBSItemErrorComposable(
                modifier = modifier,
                errorDataUI = item,
                onClick = next
            )
        }
        is ListItem.LoadItem -> {
            ChannelListBSItemLoadComposable(
                modifier = modifier,
                loadDataUI = item
            )
        }
    }
}
