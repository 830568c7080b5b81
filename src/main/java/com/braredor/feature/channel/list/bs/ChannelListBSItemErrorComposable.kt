/*
 * Adapts a ListItem.ErrorItem to the shared error row. The item itself becomes the row's data, and
 * the click callback and modifier pass through unchanged.
 */
package com.braredor.feature.channel.list.bs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.channel.list.sheet.ListItem
import com.braredor.ui.common.item.CommonItemErrorComposable

@Composable
public fun ChannelListBSItemErrorComposable(
    modifier: Modifier = Modifier,
    errorDataUI: ListItem.ErrorItem,
    onClick: () -> Unit
) {
    CommonItemErrorComposable(
        modifier = modifier,
        dataUI = errorDataUI,
        onClick = onClick
    )
}
