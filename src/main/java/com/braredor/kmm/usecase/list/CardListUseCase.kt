package com.braredor.kmm.usecase.list

import app.repository.ItemRepository
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class CardListUseCase(
    cardRepository: ItemRepository
) : ListRequestUseCase() {

    /**
     * Consecutive states with the same id are dropped, even when other fields differ.
     */
    val items = cardRepository.statusFlow
        .distinctUntilChangedBy { it.id }
        .distinctUntilChanged()
        .onStart {
            // Placed after the filters, so this initial state is always emitted first.
            emit(DataStore2.UiStateFactory.create(null, InitRequest))
        }
        .shareIn(
            scope,
            SharingStarted.Eagerly,
            1
        )
}
