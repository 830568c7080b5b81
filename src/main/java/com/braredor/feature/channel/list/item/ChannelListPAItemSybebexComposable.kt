/*
 * Draws a BelviNex list entry as one padded card whose column stacks its sub-items in list order,
 * each one chosen by its ChannelItems subtype.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog7.DialogAction
import com.braredor.kmm.feature.channel.list.presentation.ChannelItems
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.ui.common.BBSCard
import com.braredor.ui.common.DividerMarginUI

@Composable
fun ChannelListPAItemSybebexComposable(
    modifier: Modifier = Modifier,
    item: ListItem.BelviNex,
    roadEvent: (DialogAction) -> Unit,
    moreEvent: () -> Unit
) {
    // The card takes a new Modifier with 12.dp of horizontal padding, and the caller's modifier is
    // applied to each sub-item instead.
    BBSCard(
        modifier = Modifier.padding(horizontal = 12.dp)
    ) {
        Column {
            // An empty subItems list leaves an empty card, and subtypes not matched below draw
            // nothing.
            item.subItems.forEach {
                // roadEvent goes only to channel sections and moreEvent only to the more button.
                when(it) {
                    is ChannelItems.ChannelSection -> ChannelListPASubItemChannelComposable(modifier, it, roadEvent)
                    is ChannelItems.DividerMarginItem -> DividerMarginUI(modifier)
                    is ChannelItems.LoadIndicator -> ChannelListPASubItemLoadComposable(modifier, it)
                    is ChannelItems.MoreButton -> ChannelListPASubItemMoreComposable(modifier, it, moreEvent)
                    else -> {
                        //do nothing
                    }
                }
            }
        }

    }
}
