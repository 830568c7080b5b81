/*
 * Shows a channel-list loading row by passing the load item to the shared load item UI, with no
 * callbacks.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.ui.common.item.CommonItemLoadComposable

/**
 * UI for load item
 */
@Composable
fun ChannelListPAItemLoadComposable(
    modifier: Modifier = Modifier,
    loadDataUI: ListItem.LoadItem
) {
    // The caller's modifier is forwarded unchanged.
    CommonItemLoadComposable(
        modifier = modifier,
        dataUI = loadDataUI
    )
}
