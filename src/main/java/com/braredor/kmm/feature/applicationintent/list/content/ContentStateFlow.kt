package com.braredor.kmm.feature.applicationintent.list.content

import emptydata.EmptyDataUI
import emptystate3.EmptyStateUI
import emptystate3.EmptyStateWording
import errordata.ErrorDataUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import listdata.ListDataUI
import listing.ListFactory
import loaddata.LoadDataUI
import velmefen.ErrorState
import velmefen.WelreZoFactory
import visibility.VisibilityBase
import visibility.VisibilityState

/**
 * Puts the one state the list shows (empty, error, list or loader) in its card of the content; the
 * other three cards get their hidden states. Anything else is dropped.
 */
class ContentStateFlow(
    private val source: Flow<Any?>,
    private val emptyFactory: EmptyStateWording,
    private val loadFactory: VisibilityBase,
    private val errorFactory: WelreZoFactory,
    private val listFactory: ListFactory,
) : Flow<ApplicationIntentListContentDataUI> {

    override suspend fun collect(collector: FlowCollector<ApplicationIntentListContentDataUI>) {
        source.collect { state ->
            if (state !is EmptyStateUI && state !is ErrorState && state !is ListDataUI && state !is VisibilityState) return@collect
            collector.emit(
                ApplicationIntentListContentDataUI(
                    emptyDataUI = EmptyDataUI((state as? EmptyStateUI ?: emptyFactory.buildEmptyState()).commonInfoDataUI),
                    errorDataUI = ErrorDataUI((state as? ErrorState ?: errorFactory.emptyErrorState()).data),
                    listDataUI = state as? ListDataUI ?: listFactory.buildHiddenState(),
                    loadDataUI = LoadDataUI((state as? VisibilityState ?: loadFactory.hiddenState).loadingData),
                )
            )
        }
    }
}
