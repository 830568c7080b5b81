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

/** The error row in the call form of the community list content: a tap asks for the page again. */
@Composable
fun ItemError(modifier: Modifier = Modifier, itemDataUI: CommunityListItemErrorDataUI, next: () -> Unit) =
    CommunityListItemErrorComposable(modifier, itemDataUI, next)
