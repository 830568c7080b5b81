package com.braredor.kmm.feature.booked.bottomsheet

import com.braredor.kmm.data.config.HistoryGetBookedItemsRequirement
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import kotlinx.coroutines.flow.Flow

/**
 * Event streams the booked list emits to the bottom sheet. onError carries the request of an error
 * item.
 */
internal data class FennozoBookedBSItemEventUI(
    val isOnTops : Flow<Boolean>,
    val onNeedNextItem : Flow<Unit>,
    val onError : Flow<HistoryGetBookedItemsRequirement.ItemRequest?>,
    val onClickRoad : Flow<BookItem>,
    val onClickExpandReview : Flow<BookItem>,
)
