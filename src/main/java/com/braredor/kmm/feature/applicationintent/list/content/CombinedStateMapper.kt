/*
 * Merges three list sources into one DataList and one combined status, then chooses which factory
 * builds the screen state. Loading on any source outranks error, and error outranks success.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import app.errors.AppError
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import emptystate3.EmptyStateWording
import velmefen.WelreZoFactory
import listing.ListFactory
import visibility.VisibilityBase

class CombinedStateMapper(
    private val errorFactory: WelreZoFactory,
    private val listFactory: ListFactory,
    private val loadFactory: VisibilityBase,
    private val emptyFactory: EmptyStateWording
) {

    suspend operator fun invoke(
        froms: Triple<DataStore2<DataList>, DataStore2<DataList>, DataStore2<DataList>>,
        hasMore: Boolean,
        isRefreshing: Boolean
    ): Any? {
        val (soldeNor, relationInCommon, other) = froms
        val soldeNorData = soldeNor.data?.data
        val relationInCommonData = relationInCommon.data?.data
        val otherData = other.data?.data
        // Items are concatenated in the order soldeNor, relationInCommon, other, and sources with
        // null data are skipped. Counts are summed with a missing source counted as zero, so
        // active counts of 4, absent and 2 give 6.
        val mergedData2 = DataList(
            listOfNotNull(
                soldeNorData,
                relationInCommonData,
                otherData
            ).flatten(),
            null,
            0,
            0,
            null,
            (soldeNor.data?.activeTotalCount ?: 0) + (relationInCommon.data?.activeTotalCount ?: 0) + (other.data?.activeTotalCount ?: 0),
            (soldeNor.data?.totalCount ?: 0) + (relationInCommon.data?.totalCount ?: 0) + (other.data?.totalCount ?: 0),
            (soldeNor.data?.timestamp ?: 0L) + (relationInCommon.data?.timestamp ?: 0L) + (other.data?.timestamp ?: 0L)
        )
        // The first non-null error in that same order is kept, even when a different source is the
        // one in error status.
        val error = soldeNor.error ?: relationInCommon.error ?: other.error
        // For example, statuses Success, Loading and Error give Loading.
        val status = when {
            soldeNor.status == DataStatus.LoadingStatus
                    || relationInCommon.status == DataStatus.LoadingStatus
                    || other.status == DataStatus.LoadingStatus -> DataStatus.LoadingStatus
            soldeNor.status == DataStatus.ErrorStatus
                    || relationInCommon.status == DataStatus.ErrorStatus
                    || other.status == DataStatus.ErrorStatus -> DataStatus.ErrorStatus
            else -> DataStatus.SuccessStatus
        }

        return when {
            // If items were merged despite an error, the list is still shown. Only an empty merge
            // shows the error state, which falls back to UnknownError when no source carries an
            // error.
            status == DataStatus.ErrorStatus -> {
                if (DataList.isEmpty(mergedData2)) {
                    errorFactory.buildErrorState(hasMore, isRefreshing, error ?: AppError.ApiError.UnknownError)
                } else {
                    listFactory.buildState(hasMore, isRefreshing)
                }
            }
            // While loading, the loading state appears only if no items have been merged yet.
            status == DataStatus.LoadingStatus -> {
                if (mergedData2.data.isEmpty()) {
                    loadFactory.getVisibleState()
                } else {
                    listFactory.buildState(hasMore, isRefreshing)
                }
            }
            // All sources have settled without error and nothing was merged, so the empty state is
            // built.
            DataList.isEmpty(mergedData2) -> {
                emptyFactory.buildState(hasMore, isRefreshing)
            }
            else -> {
                listFactory.buildState(hasMore, isRefreshing)
            }
        }
    }
}
