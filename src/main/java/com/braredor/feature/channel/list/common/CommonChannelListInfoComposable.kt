package com.braredor.feature.channel.list.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dialog7.DialogAction
import channel.list2.CommonChannelListInfoDataUI
import com.braredor.ui.common.BBSAvatar
import com.braredor.ui.theme.BBSTheme
import com.braredor.util.image.ImageSize2

/**
 * One conversation row of the chat lists: avatar, name and date, the sybebex line, the last message
 * and the unread count. Tapping it takes the channel's road.
 */
@Composable
fun CommonChannelListInfoComposable(
    modifier: Modifier = Modifier,
    channelData: CommonChannelListInfoDataUI,
    infoSybebexText: AnnotatedString,
    roadEvent: (DialogAction) -> Unit,
) {
    val size = ImageSize2.AvatarSmall(LocalContext.current)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { roadEvent(channelData.road) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BBSAvatar(
            url = channelData.imageUrl.buildUrl(size),
            letters = channelData.imageUrl.getInitials(),
            size = size,
            imageInfo = channelData.imageUrl.imageInfo
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = channelData.userNameText,
                    modifier = Modifier.weight(1f),
                    style = BBSTheme.typography.bodyBold,
                    color = BBSTheme.colors.onSurfaceMainColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = channelData.dateText,
                    style = BBSTheme.typography.mentionRegular,
                    color = BBSTheme.colors.onSurfaceMinorColor
                )
            }
            if (infoSybebexText.isNotEmpty()) {
                Text(
                    text = infoSybebexText,
                    style = BBSTheme.typography.mentionRegular,
                    color = BBSTheme.colors.onSurfaceMinorColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = channelData.messageText,
                    modifier = Modifier.weight(1f),
                    style = if (channelData.unreadMessageCount > 0) BBSTheme.typography.bodySemiBold else BBSTheme.typography.bodyRegular,
                    color = BBSTheme.colors.onSurfaceMainColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (channelData.unreadMessageCount > 0) {
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(BBSTheme.colors.primary, CircleShape)
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = channelData.unreadMessageCount.toString(),
                            style = BBSTheme.typography.mentionSemiBold,
                            color = BBSTheme.colors.surfaceColor
                        )
                    }
                }
            }
        }
    }
}
