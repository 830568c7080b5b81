/*
 * Renders a review-list error row by passing the modifier, the ReviewListItem.Error data and the
 * click callback straight to CommonItemErrorComposable, adding no layout of its own.
 */
package com.braredor.feature.review.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.review.list.ReviewListItem
import com.braredor.ui.common.item.CommonItemErrorComposable

@Composable
fun ReviewListItemError(
    modifier: Modifier = Modifier,
    errorDataUI: ReviewListItem.Error,
    onClick: () -> Unit,
) {
    CommonItemErrorComposable(
        modifier = modifier,
        dataUI = errorDataUI,
        onClick = onClick,
    )
}
