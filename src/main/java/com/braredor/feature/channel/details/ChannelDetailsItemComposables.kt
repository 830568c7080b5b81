package com.braredor.feature.channel.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.channel.details.DetailsItem
import com.braredor.ui.common.item.CommonItemLoadComposable
import com.braredor.ui.theme.BBSTheme

/**
 * The date that starts the messages of one day, centred in the conversation.
 */
@Composable
fun ChannelDetailsItemDay(item: DetailsItem.DayItem) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = item.dateText,
            style = BBSTheme.typography.mentionSemiBold,
            color = BBSTheme.colors.onSurfaceMinorColor
        )
    }
}

/**
 * The line above the first unread message, with the count of unread messages.
 */
@Composable
fun ChannelDetailsItemUnread(item: DetailsItem.UnreadItem) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Divider(modifier = Modifier.weight(1f), color = BBSTheme.colors.primary)
        Text(
            text = item.countText,
            style = BBSTheme.typography.mentionSemiBold,
            color = BBSTheme.colors.primary
        )
        Divider(modifier = Modifier.weight(1f), color = BBSTheme.colors.primary)
    }
}

/**
 * The loader shown while older messages load.
 */
@Composable
fun ChannelDetailsItemLoad(item: DetailsItem.LoadItem) {
    CommonItemLoadComposable(dataUI = item)
}
