package com.braredor.feature.community.list.content.load

import androidx.compose.runtime.Composable
import com.braredor.ui.common.info.CommonLoadComposable
import ui.visibility.LoadDataUI

@Composable
fun CommunityListContentLoadComposable(loadDataUI: LoadDataUI) {
  // Renders only loadDataUI.infoDataUI through the shared common load layout.
  CommonLoadComposable(loadDataUI.infoDataUI)
}

/** The loading part in the call form of the community list content. */
@Composable
fun Content(loadingDataUI: LoadDataUI) = CommunityListContentLoadComposable(loadingDataUI)
