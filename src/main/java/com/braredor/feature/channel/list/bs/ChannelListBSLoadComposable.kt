/*
 * Shows the loading state by unwrapping ListState.Load and handing its inner loadDataUI to the
 * shared loading view.
 */
package com.braredor.feature.channel.list.bs

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.channel.list.sheet.ListState
import com.braredor.ui.common.info.CommonLoadComposable

@Composable
public fun ChannelListBSContentLoadComposable(loadDataUI: ListState.Load){
    CommonLoadComposable(loadDataUI.loadDataUI)
}
