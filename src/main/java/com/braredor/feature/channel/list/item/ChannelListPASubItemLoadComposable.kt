/*
 * Shows a list item's loading indicator by passing its load data and modifier to the common load
 * item composable.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.channel.list.presentation.ChannelItems
import com.braredor.ui.common.item.CommonItemLoadComposable

@Composable
fun ChannelListPASubItemLoadComposable(
    modifier: Modifier = Modifier,
    loadDataUI: ChannelItems.LoadIndicator
) {
    CommonItemLoadComposable(
        modifier = modifier,
        dataUI = loadDataUI
    )
}
