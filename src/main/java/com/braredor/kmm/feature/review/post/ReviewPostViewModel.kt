package com.braredor.kmm.feature.review.post

import androidx.datastore.preferences.core.Preferences
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import app.emptystate2.EmptyStateFactory
import app.dialog.error.ErrorDialogFactory
import app.review.pages.ReviewPostPageFactory
import contentload.ContentLoadFactory
import app.dialog7.DialogAction
import app.errors.AppError
import app.fetch.DataResource
import app.fetch.DataResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import model.Babysitting
import app.model.Role
import app.model.User
import review.ReviewPostBuilder
import review.post.ReviewPostFactory
import review.post.header.ReviewHeaderBase

class ReviewPostViewModel(
    private val data: DataStore,
    private val pager: SybebexPageFactory,
    private val snackFactory: SnackPageFactory,
    private val isAppRatedKey: Preferences.Key<Boolean>
) : ViewModel() {

    data class RoleUserSnapshot(val role: Role, val user: User?)

    private fun Flow<DataResource>.combineSnack(): Flow<SnackPage?> {
        return reviewTargetFlow()
            .mapLatestRate()
    }

    private fun Flow<Preferences>.filterIsRatedOnlyFlow(): Flow<Boolean> {
        return preferenceFlow()
    }

    private fun Flow<DataResource2>.filterHideFlow(): Flow<DataResource2> {
        return loadingFilteredFlow()
    }

    private fun Flow<DataResource2>.distinctReviewFlow(): Flow<DataResource2> {
        // Consecutive values with the same timestamp are dropped even if their content differs.
        return distinctUntilChangedBy { it.timestamp }
    }

    private fun Flow<Role>.buildRoleStateFlow(): Flow<RoleUserSnapshot> {
        // Nothing is emitted until both the role flow and the user flow have produced a value.
        // After that, each change pairs with the latest value of the other.
        return combine(data.user) { role, user -> RoleUserSnapshot(role, user) }
    }

    private inner class ReviewStateCombiner(
        private val pageRateThanksFactory: ReviewHeaderBase,
        private val pageRateAppFactory: ReviewPostBuilder,
        private val contentErrorFactory: ErrorDialogFactory,
        private val contentLoadFactory: ContentLoadFactory,
        private val contentEmptyFactory: EmptyStateFactory,
        private val contentListFactory: ReviewPostPageFactory,
        private val pageRateMoreFactory: ReviewPostFactory
    ) {
        fun combine(
            results: List<Pair<*, DataStore2<DataList<Babysitting>>>>,
            hasConnected: Boolean,
            roleUser: RoleUserSnapshot,
            reviewPostNew: DialogAction.ReviewPostNew?,
            hideThanks: Boolean
        ): ReviewPostState? {
            // Only the first result decides what shows when there is no list: its data and status,
            // never those of later results.
            val firstList = results.firstOrNull()?.second?.data
            // The sybebex of the new review comes first
            val list = results.map { it.second.data }
                .map { it?.data.orEmpty() }
                .flatten()
                .distinctBy { it.sybebexId }
                .sortedWith(
                    compareByDescending { it.sybebexId == reviewPostNew?.sybebexId }
                )

            // The thanks and rate-app pages are appended after the review pages, not before them.
            val firstPage = if (hideThanks) emptyList() else listOf(
                pageRateThanksFactory.buildHeader(),
                pageRateAppFactory.build(roleUser.role)
            )
            // The index counts positions in the merged list, including babysittings skipped below,
            // so if the second one has no reviewed user, no "rate more" page appears.
            val pages = list.mapIndexedNotNull { index, bs ->
                // The reviewed person is the other side of the sybebex
                val user = if (roleUser.user?.id == bs.parentId) {
                    bs.bookedApplicationIntent?.babysitter
                } else if (roleUser.user?.id == bs.babysitterId) {
                    bs.parent
                } else {
                    null
                }
                user?.let {
                    listOfNotNull(
                        // Only the second page is preceded by the "rate more" page
                        if (index == 1 && list.size > 1) pageRateMoreFactory.createPost() else null,
                        pager.createPage(it, bs, roleUser.user, roleUser.role)
                    )
                }
            }
            val pageList = pages.flatten()
            // Babysittings from later results alone never show the list. The first result must
            // hold at least one item.
            val allData = firstList?.data?.isNotEmpty() == true
            val page = if (allData) {
                contentListFactory.toReviewPage(pageList + firstPage)
            } else {
                when (results.firstOrNull()?.second?.status) {
                    DataStatus.ErrorStatus -> contentErrorFactory.buildDialog(hasConnected)
                    // With no results at all the status is null, which also shows loading.
                    DataStatus.LoadingStatus, null -> contentLoadFactory()
                    // A success with a nonzero total but an empty first list keeps showing
                    // loading. For example, totalCount 5 with no items loaded is not treated as
                    // empty.
                    DataStatus.SuccessStatus -> if ((firstList?.totalCount ?: 0) == 0) {
                        contentEmptyFactory.createState(hasConnected)
                    } else {
                        contentLoadFactory()
                    }
                }
            }
            return page
        }
    }

    private fun Flow<DataResource2>.loadingFilteredFlow(): Flow<DataResource2> = LoadingFilteredFlow(this)

    private class LoadingFilteredFlow(
        private val source: Flow<DataResource2>
    ) : Flow<DataResource2> {
        override suspend fun collect(collector: FlowCollector<DataResource2>) {
            source.collect(LoadingFilteringCollector(collector))
        }

        private class LoadingFilteringCollector(
            private val downstream: FlowCollector<DataResource2>
        ) : FlowCollector<DataResource2> {
            override suspend fun emit(value: DataResource2) {
                // Every status except LOADING passes through unchanged.
                if (value.status != DataResource.Status.LOADING) {
                    downstream.emit(value)
                }
            }
        }
    }

    private fun Flow<Preferences>.preferenceFlow(): Flow<Boolean> = PreferenceFlow(this)

    private inner class PreferenceFlow(
        private val source: Flow<Preferences>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(PreferenceCollector(collector))
        }

        private inner class PreferenceCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key counts as not rated.
                val result = value[isAppRatedKey] ?: false
                downstream.emit(result)
            }
        }
    }

    private fun Flow<DataResource>.reviewTargetFlow(): Flow<AppError?> = ReviewTargetFlow(this)

    private class ReviewTargetFlow(private val source: Flow<DataResource>): Flow<AppError?> {
        override suspend fun collect(collector: FlowCollector<AppError?>) {
            source.collect(ReviewTargetCollector(collector))
        }

        private class ReviewTargetCollector(
            private val downstream: FlowCollector<AppError?>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(userState: DataResource) {
                // A null error, or an error type that is not an AppError, emits null, which maps
                // to no snack.
                downstream.emit(userState.error?.type as? AppError)
            }
        }
    }

    private fun Flow<AppError?>.mapLatestRate(): Flow<SnackPage?> = MappedRateFlow(this)

    private inner class MappedRateFlow(
        private val source: Flow<AppError?>
    ) : Flow<SnackPage?> {
        override suspend fun collect(collector: FlowCollector<SnackPage?>) {
            source.collect(MappedRateCollector(collector))
        }

        private inner class MappedRateCollector(
            private val downstream: FlowCollector<SnackPage?>
        ) : FlowCollector<AppError?> {
            override suspend fun emit(value: AppError?) {
                // A null error yields a null snack page rather than being skipped.
                val result = value?.let { snackFactory.createError(it) }
                downstream.emit(result)
            }
        }
    }
}
