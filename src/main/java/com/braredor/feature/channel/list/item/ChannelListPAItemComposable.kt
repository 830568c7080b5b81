/*
 * Renders one row of the channel list by choosing a composable from the ListItem subtype and
 * passing the row's callbacks on to it. Header, load, error and BelviNex items each get their own
 * UI, and any other subtype draws nothing.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog7.DialogAction
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.ui.common.HeaderUI

@Composable
fun ChannelListPAItemComposable(
    modifier: Modifier = Modifier,
    itemDataUI: ListItem,
    roadEvent: (DialogAction) -> Unit,
    nextEvent: () -> Unit,
    nextSybebexEvent: (Int) -> Unit
) {
    // For BelviNex, the more callback is wrapped so the sub-item can call it with no argument
    // while nextSybebexEvent still receives that item's sybebexId.
    when (itemDataUI) {
        is ListItem.HeaderItem -> HeaderUI(
            modifier = modifier.padding(horizontal = 8.dp),
            headerTextProvider = itemDataUI
        )

        is ListItem.LoadItem -> ChannelListPAItemLoadComposable(modifier, itemDataUI)
        is ListItem.ErrorItem -> ChannelListPAItemErrorComposable(modifier, itemDataUI, nextEvent)
        is ListItem.BelviNex -> ChannelListPAItemSybebexComposable(
            modifier = modifier,
            item = itemDataUI,
            roadEvent = roadEvent,
            moreEvent = {
                nextSybebexEvent(itemDataUI.sybebexId)
            })

        else -> {
            //do nothing
        }
    }
}
