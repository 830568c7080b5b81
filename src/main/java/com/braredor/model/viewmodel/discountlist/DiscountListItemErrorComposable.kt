/*
 * Shows one failed discount-list item by handing the whole error item, the caller's modifier and
 * the onClick callback to the shared item error composable.
 */
package com.braredor.model.viewmodel.discountlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.discount.list.DiscountListItem
import com.braredor.ui.common.item.CommonItemErrorComposable

@Composable
fun DiscountListItemErrorComposable(modifier: Modifier = Modifier, errorDataUI: DiscountListItem.DiscountListErrorItem, onClick: () -> Unit) {
    CommonItemErrorComposable(
        modifier = modifier,
        dataUI = errorDataUI,
        onClick = onClick
    )
}
