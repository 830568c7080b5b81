/*
 * Renders one loading discount-list item by passing the load item and the caller's modifier, which
 * defaults to plain Modifier, to the shared item load composable.
 */
package com.braredor.model.viewmodel.discountlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.discount.list.DiscountListItem
import com.braredor.ui.common.item.CommonItemLoadComposable

@Composable
fun DiscountListItemLoadComposable(modifier: Modifier = Modifier, loadDataUI: DiscountListItem.DiscountListLoadItem) {
    CommonItemLoadComposable(
        modifier = modifier,
        dataUI = loadDataUI
    )
}
