package com.braredor.feature.community.list.item.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.ui.common.item.CommonItemErrorComposable
import app.community.item2.CommunityListItemError as CommunityListItemErrorDataUI

@Composable
fun CommunityListItemErrorComposable(
      modifier: Modifier = Modifier,
      errorDataUI: CommunityListItemErrorDataUI,
      onClick: () -> Unit
) {
      // The caller's modifier and onClick pass through unchanged to the shared item error layout.
      CommonItemErrorComposable(modifier, errorDataUI, onClick)
}
