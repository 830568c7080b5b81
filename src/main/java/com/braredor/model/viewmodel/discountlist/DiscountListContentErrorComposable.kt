/*
 * Renders the discount list's error state on the shared info surface, passing the state's
 * infoDataUI as the content and forwarding click unchanged as the surface's click handler.
 */
package com.braredor.model.viewmodel.discountlist

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.ui.common.info.CommonInfoSurfaceComposable

@Composable
fun DiscountListContentErrorComposable(errorDataUI: DiscountListUIState.DiscountListError, click: () -> Unit) {
    CommonInfoSurfaceComposable(
        commonDataUI = errorDataUI.infoDataUI,
        label = "",
        clickEvent = click
    )
}
