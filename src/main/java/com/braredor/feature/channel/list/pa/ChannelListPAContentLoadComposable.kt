/*
 * Shows the loading screen for a PageState.LoadState by passing its loadDataUI to
 * CommonLoadComposable.
 */
package com.braredor.feature.channel.list.pa

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.ui.common.info.CommonLoadComposable

@Composable
fun ChannelListPAContentLoadComposable(loadDataUI: PageState.LoadState) {
    CommonLoadComposable(loadDataUI.loadDataUI)
}
