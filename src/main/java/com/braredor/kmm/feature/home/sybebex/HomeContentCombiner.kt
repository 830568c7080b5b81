/*
 * Chooses the HomeContent for the home screen from two load states, the banner and hint flags, the
 * current items and an empty-state flag. An error in either load outranks loading, and loading
 * outranks the empty state. Any item other than the loading, error and adjust ones makes the full
 * item list win instead.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore
import com.braredor.kmm.ui.DataStore2
import emptystate.EmptyState
import error.home.BackendErrorStateFactory
import home.items.HomeItemsBuilder
import app.home.state.HomeStateFactory

class HomeContentCombiner(
    private val errorContentFactory: BackendErrorStateFactory,
    private val listFactory: HomeItemsBuilder,
    private val loadFactory: HomeStateFactory,
    private val emptyFactory: EmptyState,
) : suspend (
    Triple<DataStore2<DataList>, DataStore2<Map<*, DataStore2<DataList>>>, *>,
    Boolean,
    Boolean,
    List<HomeItem>,
    Boolean,
) -> HomeContent {
    override suspend fun invoke(
        triple: Triple<DataStore2<DataList>, DataStore2<Map<*, DataStore2<DataList>>>, *>,
        showRightBanner: Boolean,
        showHint: Boolean,
        left: List<HomeItem>,
        showEmptyState: Boolean,
    ): HomeContent {
        val left1Data = triple.first.data?.data ?: listOf()
        // The second load is a map of nested loads. Each load's items are joined into one list,
        // and null entries count as empty.
        val left2Data = triple.second.data?.values?.map { it.data?.data ?: listOf() }?.flatten() ?: listOf()
        val left1HasMore = (triple.first.data?.totalCount
            ?: 0) > left1Data.size // Indicates if first load contains more data
        val left2HasMore = (triple.second.data?.values?.map { it.data?.totalCount ?: 0 }?.sum()
            ?: 0) > left2Data.size // Indicates if second load contains more data
        // Example: a first totalCount of 10 with 4 items loaded gives left1HasMore true.
        // alwaysEmpty then stays false even when showEmptyState is true, so the empty state cannot
        // be chosen.
        val alwaysEmpty = !left1HasMore && !left2HasMore && showEmptyState

        // Items that don't count as content when deciding on the empty, error and loading states
        val filteredList = left.filter {
            it !is HomeItem.LoadBabysittingsItem &&
                it !is HomeItem.LoadDaysItem &&
                it !is HomeItem.ErrorItem &&
                it !is HomeItem.AdjustItem
        }

        return when {
            // The first load's error is passed when it has one, otherwise the second's. Real items
            // still get the full, unfiltered list.
            triple.first.status == DataStatus.ErrorStatus || triple.second.status == DataStatus.ErrorStatus -> {
                if (filteredList.isEmpty()) {
                    errorContentFactory.createErrorState(
                        showRightBanner,
                        showHint,
                        triple.first.error ?: triple.second.error
                    )
                } else {
                    listFactory.createHomeItems(showRightBanner, showHint, left)
                }
            }
            // Reached only when neither load is in error, and the loading state is shown only
            // while no real items exist.
            triple.first.status == DataStatus.LoadingStatus || triple.second.status == DataStatus.LoadingStatus -> {
                if (filteredList.isEmpty()) {
                    loadFactory.createDestinationState()
                } else {
                    listFactory.createHomeItems(showRightBanner, showHint, left)
                }
            }
            filteredList.isEmpty() && alwaysEmpty -> emptyFactory.buildState(showRightBanner, showHint)
            else -> listFactory.createHomeItems(showRightBanner, showHint, left)
        }
    }
}
