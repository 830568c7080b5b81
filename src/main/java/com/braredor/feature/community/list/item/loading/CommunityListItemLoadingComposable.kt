/*
 * Draws one loading row of the community list by passing the caller's modifier and load data
 * unchanged to the shared item loading composable, with ItemLoading as a shorter alias.
 */
package com.braredor.feature.community.list.item.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.ui.common.item.CommonItemLoadComposable
import community.CommunityListItemLoadDataUI

@Composable
fun CommunityListItemLoadingComposable(
      modifier: Modifier = Modifier,
      loadDataUI: CommunityListItemLoadDataUI
) {
      CommonItemLoadComposable(modifier, loadDataUI)
}

/** The loading row in the call form of the community list content. */
@Composable
fun ItemLoading(modifier: Modifier = Modifier, itemDataUI: CommunityListItemLoadDataUI) =
    CommunityListItemLoadingComposable(modifier, itemDataUI)
