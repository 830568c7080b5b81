/*
 * Shows a channel-list error row by handing the error item and its click callback to the shared
 * error item UI.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.ui.common.item.CommonItemErrorComposable

/**
 * Error UI
 */
@Composable
fun ChannelListPAItemErrorComposable(
    modifier: Modifier = Modifier,
    errorDataUI: ListItem.ErrorItem,
    onClick: () -> Unit
) {
    // ChannelListPAItemComposable passes its nextEvent here as onClick.
    CommonItemErrorComposable(
        modifier = modifier,
        dataUI = errorDataUI,
        onClick = onClick
    )
}
