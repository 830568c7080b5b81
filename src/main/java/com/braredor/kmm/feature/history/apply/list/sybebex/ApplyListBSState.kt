package com.braredor.kmm.feature.history.apply.list.sybebex

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

/**
 * The applied bottom sheet's content state as its content view renders it: each state carries the
 * data of the one card it shows (Refresh the empty card, Error the error card, Empty the list
 * card, Content the loading card).
 */
sealed class ApplyListBSState {
    data class Refresh(val event: CommonInfoDataUI) : ApplyListBSState()
    data class Error(val event: CommonInfoDataUI) : ApplyListBSState()
    data class Empty(val event: CommonListData) : ApplyListBSState()
    data class Content(val event: CommonLoadingData) : ApplyListBSState()

    companion object {
        fun of(state: ApplyListState): ApplyListBSState = when (state) {
            is ApplyListState.Empty -> Refresh(state.infoDataUI)
            is ApplyListState.Error -> Error(state.infoDataUI)
            is ApplyListState.ListState -> Empty(state.listDataUI)
            is ApplyListState.Load -> Content(state.loadDataUI)
        }
    }
}
