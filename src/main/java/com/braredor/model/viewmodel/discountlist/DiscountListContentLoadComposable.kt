package com.braredor.model.viewmodel.discountlist

import androidx.compose.runtime.Composable
import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.ui.common.info.CommonLoadComposable

@Composable
fun DiscountListContentLoadComposable(loadDataUI: DiscountListUIState.DiscountListLoad) {
    // Only loadDataUI from the UI state is forwarded.
    CommonLoadComposable(commonDataUI = loadDataUI.loadDataUI)
}
