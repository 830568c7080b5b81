/*
 * Builds the paged review list and the top bar for one reviewed user chosen through a dialog
 * action. A call to bindRoad stores the chosen action in selectedRoad; that triggers review and
 * user loads, and the repository flows are filtered against the same selection. Review pages, a
 * loading flag and the current role and user are combined into one ReviewListState held in a
 * StateFlow. User results become the top bar state. Until bindRoad runs, the content stays in its
 * initial loading state and every repository result is dropped.
 */
package com.braredor.kmm.feature.review.list

import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.data.config.ReviewRepositoryConfig.GetParams
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus.ErrorStatus
import com.braredor.kmm.ui.DataStatus.LoadingStatus
import com.braredor.kmm.ui.DataStatus.SuccessStatus
import com.braredor.kmm.ui.viewmodel.action.BackAction
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.replaceCurrentSelection
import com.braredor.kmm.util.withLatestFrom
import app.ui.emptyreview.EmptyReviewState
import review.error.ui.ReviewErrorMapper
import app.dialog7.DialogAction
import app.fetch.DataResource
import app.review.list.ReviewItemBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.Review
import app.model.Role
import app.model.User
import app.reviewrating.ReviewRatingMapper
import app.review.repository.ReviewRepository2
import app.user.UserRepository2
import user.userFlow
import viewmodel.ScopedViewModel

/**
 * The factories are used only during construction to build states and items; the sync coordinator
 * and user use case are kept to trigger loads later.
 */
class ReviewListViewModel(
    private val globalListUseCase: SyncCoordinator,
    userRoleManager: UserRoleManager,
    userClient: UserClient,
    private val userItemUseCase: UserUseCase,
    reviewRepository: ReviewRepository2,
    userRepository: UserRepository2,
    topbarFactory: ReviewRatingMapper,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: ContentListFactory,
    contentEmptyFactory: EmptyReviewState,
    contentErrorFactory: ReviewErrorMapper,
    itemReviewFactory: ReviewItemBuilder,
    itemFullDividerFactory: ItemFullDividerFactory,
    itemMarginDividerFactory: ItemMarginDividerFactory,
    itemLoadFactory: ItemLoadFactory,
    itemErrorFactory: ItemErrorFactory,
) : ScopedViewModel() {

    /**
     * Pairs the current role and user so that a single combined value reaches the item builder for
     * each review.
     */
    private data class ModelFromUseCase(val currentRole: Role?, val currentUser: User?)

    /**
     * Bridges the dialog action to two input streams: actionFlow requests the next page or a
     * retry, and responseFlow requests a full reload.
     */
    class ReviewRoadHolder(val road: DialogAction.ReviewList) :
        BackAction,
        DismissAction {
        /**
         * Gives the holder its own scope, separate from the view model's scope. A SupervisorJob
         * keeps one failed child from cancelling the rest.
         */
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        private val _actions = MutableSharedFlow<Unit>()
        private val _respons = MutableSharedFlow<Unit>()

        override val events2: MutableSharedFlow<Unit>
            get() = _actions
        override val events3: MutableSharedFlow<Unit>
            get() = _respons

        /**
         * actionFlow is backed by events2 and responseFlow by events3, so emissions on the
         * overridden members reach these flows.
         */
        val actionFlow: Flow<Unit> = events2
        val responseFlow: Flow<Unit> = events3
    }

    /**
     * Read-only view that bindRoad returns, so callers never get the mutable flows.
     */
    interface ReviewListFlows {
        val contentFlow: StateFlow<ReviewListState>
        val topbarFlow: StateFlow<ReviewListTopbar>
    }

    /**
     * Stays null until bindRoad emits a selection. Both repository filters read its current value
     * when each result arrives.
     */
    private val selectedRoad =
        MutableStateFlow<DialogAction.ReviewList?>(null)
    private val topbarFlow = MutableStateFlow<ReviewListTopbar>(topbarFactory.mapRating(null))
    private val contentFlow = MutableStateFlow<ReviewListState>(contentLoadFactory.build())
    /**
     * True only while a reload requested through responseFlow is running. loadingFlow sets it back
     * to false.
     */
    private val loading = MutableStateFlow(false)

    /**
     * Only repository results whose request parameters contain these config values are shown.
     */
    private val filterReview = ReviewRepositoryConfig.sharedExpand
    private val filterUser = UserRepositoryConfig.deleteUserConfig

    init {
        val infoUserFlow = combine(
            userRoleManager.roleStateFlow,
            userClient.dataFlow,
        ) { currentRole, currentUser ->
            ModelFromUseCase(currentRole = currentRole, currentUser = currentUser)
        }

        // Reads selectedRoad.value at emission time, so results for a previous or absent selection
        // are discarded.
        val reviewsFlow = reviewRepository.getFlow
            .filter {
                val params = it.request as ReviewRepositoryConfig.GetParams
                params.value.contains(filterReview)
            }
            .filter {
                val road = selectedRoad.value
                road != null && (it.request as ReviewRepositoryConfig.GetParams).id == road.userId
            }

        val contentFlow = combine(
            reviewsFlow.replaceCurrentSelection<Review>(),
            loading,
            infoUserFlow.debounceAfterFirst(),
        ) { reviewDataStoreList, isLoading, infoUseCase ->

            val firstDataStore = reviewDataStoreList.firstOrNull()?.second
            // The first page supplies the total count and the overall status; the last page's
            // status decides the footer.
            val lastDataStore = reviewDataStoreList.lastOrNull()?.second

            val totalCount: Int = firstDataStore?.data?.totalCount ?: 0

            // Merges all pages in order and drops repeated ids, keeping the first occurrence, so
            // overlapping pages do not duplicate rows.
            val allReview = reviewDataStoreList
                .map { it.second.data?.data?.filterIsInstance<Review>() ?: emptyList() }
                .flatten()
                .distinctBy { it.id }

            val itemsContent = allReview
                .mapNotNull {
                    itemReviewFactory.buildItem(
                        review = it,
                        user = it.user,
                        role = it.role,
                        children = it.children,
                        userReviewed = infoUseCase.currentUser,
                        roleReviewed = infoUseCase.currentRole,
                    )
                }
                .flatMapIndexed { index, itemContent ->
                    listOfNotNull(
                        itemContent,
                        if (allReview.lastIndex != index) {
                            // A margin divider is added after each built item unless its index
                            // equals allReview's last index, so no divider follows the final row.
                            itemMarginDividerFactory.build(
                                eventId = itemContent.reviewId,
                            )
                        } else {
                            null
                        },
                    )
                }

            // The id of the last merged review keys the footer divider and loader. It is null when
            // no review is loaded.
            val summumReview = allReview.lastOrNull()?.id

            // The footer appears only while more reviews exist. For example, 20 loaded of
            // totalCount 45 adds a footer; 45 of 45 adds none.
            val additionalData = if (allReview.size < totalCount) {
                when (lastDataStore?.status) {
                    // A failed last page shows an error row that keeps the failed request, which
                    // actionFlow then reuses for the retry.
                    ErrorStatus -> listOf(
                        itemFullDividerFactory.build(
                            summumReview,
                        ),
                        itemErrorFactory.build(lastDataStore.request),
                    )
                    LoadingStatus, SuccessStatus -> listOf(
                        itemFullDividerFactory.build(
                            summumReview,
                        ),
                        itemLoadFactory.build(
                            summumReview,
                        ),
                    )
                    // When there is no last page, no footer is added.
                    null -> null
                }
            } else {
                null
            }

            val items = listOfNotNull(
                itemsContent,
                additionalData,
            ).flatten()

            val firstDrawableReviewList = firstDataStore?.data

            // A non-empty first page always shows the list. Otherwise the first page's status
            // picks loading, error or empty. A successful page with no data and a nonzero total
            // falls back to loading.
            when {
                firstDrawableReviewList != null && firstDrawableReviewList.data.isNotEmpty() ->
                    contentListFactory.build(isLoading, items)
                else -> when (firstDataStore?.status) {
                    LoadingStatus, null -> contentLoadFactory.build()
                    ErrorStatus -> contentErrorFactory.createState(isLoading)
                    SuccessStatus -> when {
                        (firstDrawableReviewList?.totalCount ?: 0) == 0 ->
                            contentEmptyFactory.buildState(
                                isLoading,
                            )
                        else -> contentLoadFactory.build()
                    }
                }
            }
        }

        // Copies each combined state into the StateFlow that the UI reads, replacing the initial
        // loading state.
        contentFlow
            .onEach { this.contentFlow.value = it }
            .launchIn(scope)

        // Maps user results for the selected id to a new top bar. Results with an unmatched config
        // or id leave the top bar unchanged.
        val userUseCaseFlow = userRepository.userFlow()
            .filter { dataStore ->
                dataStore.request.value?.contains(filterUser) ?: false
            }
            .filter { dataStore ->
                val params = dataStore.request as? UserRepositoryConfig.GetUserIdParam
                params?.userId == selectedRoad.value?.userId
            }
            .mapNotNull { it.data as? User }
            .map { topbarFactory.mapRating(it) }
            .onEach { topbarFlow.value = it }

        userUseCaseFlow
            .launchIn(scope)

        // Any non-loading review result with a new event time clears the loading flag, which lets
        // responseFlow accept the next reload.
        val loadingFlow = reviewsFlow
            .filter { it.status != DataResource.Status.LOADING }
            .distinctUntilChangedBy { it.getEventTime() }
            .onEach { loading.value = false }

        loadingFlow
            .launchIn(scope)

        // Each non-null selection starts a review load and a user load with the same id. A null
        // selection does nothing.
        selectedRoad
            .mapNotNull { it?.userId }
            .onEach {
                globalListUseCase.loadReviews(GetParams(userReviewedId = it))
                userItemUseCase.handleParams(UserRepositoryConfig.GetUserIdParam(it, filterUser))
            }
            .launchIn(scope)
    }

    /**
     * Each call starts new collectors in the view model's scope, so the returned flows reflect the
     * most recent selection.
     */
    fun bindRoad(input: ReviewRoadHolder): ReviewListFlows {
        scope.launch {
            selectedRoad.emit(input.road)
        }

        input.responseFlow
            .filter {
                // Reload requests that arrive while a reload is already running are ignored.
                !loading.value
            }
            .onEach {
                loading.value = true
                globalListUseCase.loadReviews(GetParams(userReviewedId = input.road.userId))
            }
            .launchIn(scope)

        // Reload from the last error's request, else after the last shown review
        input.actionFlow
            .withLatestFrom(contentFlow) { _, content ->
                when (content) {
                    is ReviewListState.Content -> {
                        val error = content.items
                            .filterIsInstance<ReviewListItem.Error>()
                            .lastOrNull()
                        // Builds the next-page request from the last review row, using that row's
                        // reviewId as the expand value.
                        val lastReview = content.items
                            .filterIsInstance<ReviewListItem.Review>()
                            .map {
                                GetParams(
                                    userReviewedId = it.userReviewedId,
                                    expand = it.reviewId,
                                )
                            }
                            .lastOrNull()
                        error?.request ?: lastReview
                    }
                    else -> null
                }
            }
            .filterNotNull()
            .onEach {
                // The request is the error row's request, or the next page after the last review.
                // Content in any other state yields null and is filtered out above.
                globalListUseCase.loadReviews(it)
            }
            .launchIn(scope)

        // Exposes the view model's own StateFlows, so every binding shares one content state and
        // one top bar state.
        return object : ReviewListFlows {
            override val contentFlow = this@ReviewListViewModel.contentFlow
            override val topbarFlow = this@ReviewListViewModel.topbarFlow
        }
    }
}
