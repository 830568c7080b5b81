/*
 * Renders a review-list loading row by passing the modifier and ReviewListItem.Load data, by
 * position, to CommonItemLoadComposable, adding nothing else.
 */
package com.braredor.feature.review.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.review.list.ReviewListItem
import com.braredor.ui.common.item.CommonItemLoadComposable

@Composable
fun ReviewListItemLoad(
    modifier: Modifier = Modifier,
    loadDataUI: ReviewListItem.Load,
) {
    CommonItemLoadComposable(modifier, loadDataUI)
}
