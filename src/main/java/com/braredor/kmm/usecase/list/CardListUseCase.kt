/*
 * Turns the item repository's status flow into a hot shared list of cards, shared eagerly in the
 * scope inherited from ListRequestUseCase and replaying the latest state to each collector.
 */
package com.braredor.kmm.usecase.list

import app.repository.ItemRepository
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import app.model.Card
import com.braredor.kmm.util.distinctBy

class CardListUseCase(
    cardRepository: ItemRepository
) : ListRequestUseCase() {

    /**
     * The card pages merged into one list, each card once by its id.
     */
    val items = cardRepository.statusFlow
        .distinctBy { card: Card -> card.id }
        .distinctUntilChanged()
        .onStart {
            // Emits an initial state with no data for InitRequest, so collectors have a value
            // before the repository reports anything.
            emit(DataStore2.UiStateFactory.create(null, InitRequest))
        }
        .shareIn(
            scope,
            SharingStarted.Eagerly,
            1
        )
}
