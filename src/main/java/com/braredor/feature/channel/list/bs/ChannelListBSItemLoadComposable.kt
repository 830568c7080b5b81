/*
 * Adapts a ListItem.LoadItem to the shared loading row by passing the item as its data. It takes
 * no callback, so this row has no click handling.
 */
package com.braredor.feature.channel.list.bs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.channel.list.sheet.ListItem
import com.braredor.ui.common.item.CommonItemLoadComposable

@Composable
public fun ChannelListBSItemLoadComposable(
    modifier: Modifier = Modifier,
    loadDataUI: ListItem.LoadItem
) {
    CommonItemLoadComposable(
        modifier = modifier,
        dataUI = loadDataUI
    )
}
