/*
 * Renders the discount list's empty state on the shared info surface, passing the state's
 * infoDataUI as the content and the refresh callback as the click handler.
 */
package com.braredor.model.viewmodel.discountlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun DiscountListContentEmptyComposable(emptyDataUI: DiscountListUIState.DiscountListEmpty, refreshEvent: () -> Unit) {
    CommonInfoSurfaceComposable(
        modifier = Modifier,
        commonDataUI = emptyDataUI.infoDataUI,
        label = "",
        clickEvent = refreshEvent
    )
}
