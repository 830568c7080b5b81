/*
 * Runs a review-posting screen. It keeps the screen content as a state flow of pages: one page per
 * sybebex to rate, plus rate-more, rate-app and rate-thanks pages. In init it rebuilds that
 * content whenever history, the refresh flag, role and user, dismiss params or the stored
 * app-rated flag change. It also follows post request states to mark the shown sybebex page and
 * move the page index. bindActions wires a ReviewPostActions object to the view model: it stores
 * the dismiss params, starts a history refresh, handles retry, next, close and rate-app triggers
 * and the edit listeners, and returns the flows the screen observes. contentState, loading and
 * currentRoad hold the shared state.
 */
package com.braredor.kmm.feature.review.post

import androidx.datastore.preferences.core.Preferences
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import app.emptystate2.EmptyStateFactory
import app.dialog.error.ErrorDialogFactory
import app.review.pages.ReviewPostPageFactory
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
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.data.config.ListConfig
import com.braredor.kmm.data.config.ReviewConfig
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.util.asResource
import com.braredor.kmm.util.ignoreErrors
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.throttle
import app.history.HistoryRepository2
import model.UserRole
import app.review.ReviewPostUIBuilder
import app.review.repository.ReviewRepository2
import posterror.PostErrorMapper
import review.post2.ReviewPostPrompt
import viewmodel.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Constructor parameters without val, such as userClient, historyRepository and most factories,
 * are only read by the init block and the property initializers. userClient feeds userModelFlow,
 * and data feeds buildRoleStateFlow.
 */
class ReviewPostViewModel(
    private val preferences: DataStore<Preferences>,
    private val getListRequester: SyncCoordinator,
    private val reviewActionUseCase: ReviewActionUseCase,
    private val userBasicManager: UserBasicManager,
    private val userRoleManager: UserRoleManager,
    userClient: UserClient,
    historyRepository: HistoryRepository2,
    reviewRepository: ReviewRepository2,
    private val snackFactory: PostErrorMapper,
    topbarFactory: ReviewPostPrompt,
    contentLoadFactory: ContentLoadFactory,
    contentListFactory: ReviewPostPageFactory,
    contentEmptyFactory: EmptyStateFactory,
    contentErrorFactory: ErrorDialogFactory,
    private val pageSybebexFactory: ReviewPostUIBuilder,
    pageRateMoreFactory: ReviewPostFactory,
    pageRateThanksFactory: ReviewHeaderBase,
    pageRateAppFactory: ReviewPostBuilder,
    private val data: UserClient,
    private val pager: SybebexPageFactory,
) : ScopedViewModel() {

    /**
     * user may be null; ReviewStateCombiner.combine then matches no parent or babysitter id and
     * builds no sybebex pages.
     */
    data class RoleUserSnapshot(val role: Role, val user: User?)

    /**
     * Calls reviewTargetFlow on this receiver, then maps the result through
     * snackFactory.createError. Each resource gives one output, and that output is null when the
     * resource carries no AppError.
     */
    private fun Flow<DataResource>.combineSnack(): Flow<SnackPage?> {
        return reviewTargetFlow()
            .mapLatestRate()
    }

    /**
     * Maps each Preferences to the stored app-rated flag, with a missing key read as false; no
     * value is dropped.
     */
    private fun Flow<Preferences>.filterIsRatedOnlyFlow(): Flow<Boolean> {
        return preferenceFlow()
    }

    /**
     * Drops emissions whose status is LOADING and passes every other status on unchanged.
     */
    private fun Flow<DataResource2>.filterHideFlow(): Flow<DataResource2> {
        return loadingFilteredFlow()
    }

    /**
     * Compares only the timestamp, so an emission with the same timestamp as the one before is
     * dropped even if other fields changed.
     */
    private fun Flow<DataResource2>.distinctReviewFlow(): Flow<DataResource2> {
        return distinctUntilChangedBy { it.timestamp }
    }

    /**
     * combine waits until both role and data.user have emitted once, then pairs the latest of each
     * on every later change.
     */
    private fun Flow<Role>.buildRoleStateFlow(): Flow<RoleUserSnapshot> {
        return combine(data.user) { role, user -> RoleUserSnapshot(role, user) }
    }

    /**
     * Turns loaded list results into a screen state: a list page with sybebex pages and header
     * pages, or an error, loading or empty state. The factories are passed in rather than read
     * from the outer class.
     */
    private inner class ReviewStateCombiner(
        private val pageRateThanksFactory: ReviewHeaderBase,
        private val pageRateAppFactory: ReviewPostBuilder,
        private val contentErrorFactory: ErrorDialogFactory,
        private val contentLoadFactory: ContentLoadFactory,
        private val contentEmptyFactory: EmptyStateFactory,
        private val contentListFactory: ReviewPostPageFactory,
        private val pageRateMoreFactory: ReviewPostFactory
    ) {
        /**
         * Items of type Babysitting from all results are merged and deduplicated by sybebexId,
         * keeping the first. A stable sort then moves the sybebex matching reviewPostNew to the
         * front. Example: ids [3, 7, 3, 9] with new id 9 give [9, 3, 7].
         */
        fun combine(
            results: List<Pair<*, DataStore2<DataList>>>,
            hasConnected: Boolean,
            roleUser: RoleUserSnapshot,
            reviewPostNew: DialogAction.ReviewPostNew?,
            hideThanks: Boolean
        ): ReviewPostState? {
            // Only the first result decides between list content and a status page; later results
            // only add items.
            val firstList = results.firstOrNull()?.second?.data
            // The sybebex of the new review comes first
            val list = results.map { it.second.data }
                .map { it?.data.orEmpty().filterIsInstance<Babysitting>() }
                .flatten()
                .distinctBy { it.sybebexId }
                .sortedWith(
                    compareByDescending { it.sybebexId == reviewPostNew?.sybebexId }
                )

            // With hideThanks true no header pages are added; otherwise the thanks header and the
            // app-rating page go after all sybebex pages.
            val firstPage = if (hideThanks) emptyList() else listOf(
                pageRateThanksFactory.buildHeader(),
                pageRateAppFactory.build(roleUser.role)
            )
            // index counts positions in the merged list, including sybebex later dropped for a
            // null user. Example with three kept items: [S1], [RateMore, S2], [S3] flatten to S1,
            // RateMore, S2, S3.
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
            // False when the first result has null or empty data, even if later results hold
            // items.
            val allData = firstList?.data?.isNotEmpty() == true
            val page = if (allData) {
                contentListFactory.toReviewPage(pageList + firstPage)
            } else {
                // Example: a first result with SuccessStatus and totalCount 0 or null gives the
                // empty state. With totalCount 4 but empty data it gives the loading page, and
                // with no results at all the status is null and loading is shown.
                when (results.firstOrNull()?.second?.status) {
                    DataStatus.ErrorStatus -> contentErrorFactory.buildDialog(hasConnected)
                    DataStatus.LoadingStatus, null -> contentLoadFactory()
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

    /**
     * Cold wrapper: each collect starts a new collection of source through a filtering collector.
     */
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
                // Only LOADING is dropped; error and success values reach downstream.
                if (value.status != DataResource.Status.LOADING) {
                    downstream.emit(value)
                }
            }
        }
    }

    private fun Flow<Preferences>.preferenceFlow(): Flow<Boolean> = PreferenceFlow(this)

    /**
     * Inner class because the collector reads the view model's isAppRatedKey.
     */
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
                val result = value[isAppRatedKey] ?: false
                downstream.emit(result)
            }
        }
    }

    private fun Flow<DataResource>.reviewTargetFlow(): Flow<AppError?> = ReviewTargetFlow(this)

    /**
     * Each DataResource becomes error.type cast to AppError. The result is null when there is no
     * error or its type is not an AppError.
     */
    private class ReviewTargetFlow(private val source: Flow<DataResource>): Flow<AppError?> {
        override suspend fun collect(collector: FlowCollector<AppError?>) {
            source.collect(ReviewTargetCollector(collector))
        }

        private class ReviewTargetCollector(
            private val downstream: FlowCollector<AppError?>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(userState: DataResource) {
                downstream.emit(userState.error?.type as? AppError)
            }
        }
    }

    private fun Flow<AppError?>.mapLatestRate(): Flow<SnackPage?> = MappedRateFlow(this)

    /**
     * Inner class because the collector uses snackFactory from the view model.
     */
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
                // A null error passes on as null, so every non-error emission also reaches
                // downstream.
                val result = value?.let { snackFactory.createError(it) }
                downstream.emit(result)
            }
        }
    }

    /**
     * Holds the latest role and user from userModelFlow; either may be null, and both are passed
     * as-is to contentListFactory.
     */
    private data class ModelUserFromUseCase(
        val currentRole: UserRole?,
        val currentUser: User?
    )

    /**
     * content and topbar always hold a current value. exitEvents is backed by a shared flow
     * created without replay, so events emitted while nothing collects are not kept.
     */
    interface ScreenFlows {
        val content: StateFlow<ReviewPostState>
        val topbar: StateFlow<*>
        val snacks: Flow<ReviewPostSnack>
        val exitEvents: Flow<ExitEvent>
    }

    /**
     * Bridges the UI to the view model. Trigger methods emit into shared flows on their own scope,
     * and notify methods call listeners that bindActions installs. road is read once by
     * bindActions.
     */
    class ReviewPostActions(
        val road: DialogAction.DismissParams
    ) : DismissAction {
        /**
         * Null until bindActions sets it; notifyRating calls before that do nothing.
         */
        private var ratingListener: ((sybebexId: Int, rating: Int) -> Unit)? = null
        private var professionalTextListener: ((Int, String) -> Unit)? = null
        private var personalTextListener: ((Int, String) -> Unit)? = null

        /**
         * SupervisorJob keeps one failed trigger coroutine from cancelling the others in this
         * scope.
         */
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

        /**
         * Created without replay or buffer, so a tap emitted before bindActions starts collecting
         * retryFlow is lost.
         */
        val retryTrigger = MutableSharedFlow<Unit>()
        val retryFlow: Flow<Unit> = retryTrigger

        /** A refresh (emitDismiss) is a retry. */
        override val events3: MutableSharedFlow<Unit> get() = retryTrigger

        /**
         * Kept private and exposed through the get functions below as plain Flows, so only this
         * class can emit.
         */
        private val closeTrigger = MutableSharedFlow<Unit>()
        private val nextTrigger = MutableSharedFlow<Unit>()
        private val rateAppTrigger = MutableSharedFlow<Unit>()

        fun getRateAppFlow(): Flow<Unit> = rateAppTrigger
        fun getCloseFlow(): Flow<Unit> = closeTrigger
        fun getNextFlow(): Flow<Unit> = nextTrigger

        /**
         * Launching lets a click handler call this without suspending; the emit waits in the
         * coroutine until collectors take the value.
         */
        fun triggerNext() {
            scope.launch { nextTrigger.emit(Unit) }
        }

        fun triggerRateApp() {
            scope.launch { rateAppTrigger.emit(Unit) }
        }

        fun triggerClose() {
            scope.launch { closeTrigger.emit(Unit) }
        }

        // The screen's back / close, next and refresh actions.
        fun onClickBack() = triggerClose()
        fun onClickNext() = triggerNext()
        fun onRefreshTap() = emitDismiss()

        /**
         * Each setter replaces any earlier listener, so one listener of each kind is active at a
         * time.
         */
        fun setRatingListener(listener: (sybebexId: Int, rating: Int) -> Unit) {
            ratingListener = listener
        }

        fun setProfessionalTextListener(listener: (sybebexId: Int, professionalText: String) -> Unit) {
            professionalTextListener = listener
        }

        fun setPersonalTextListener(listener: (sybebexId: Int, personalText: String) -> Unit) {
            personalTextListener = listener
        }

        /**
         * The listener runs on the calling thread; without a listener the call is a no-op.
         */
        fun notifyRating(sybebexId: Int, rating: Int) {
            ratingListener?.invoke(sybebexId, rating)
        }

        fun notifyProfessionalText(sybebexId: Int, newProfessionalText: String) {
            professionalTextListener?.invoke(sybebexId, newProfessionalText)
        }

        fun notifyPersonalText(sybebexId: Int, newPersonalText: String) {
            personalTextListener?.invoke(sybebexId, newPersonalText)
        }
    }

    /**
     * ExitDelay comes from the post handler when no later page is offered. The ExitNow events come
     * from the close and next handlers.
     */
    sealed class ExitEvent {
        data object ExitDelay : ExitEvent()

        data object ExitRateApp : ExitEvent()

        data object ExitNowWithoutRating : ExitEvent()

        data object ExitNowWithRating : ExitEvent()
    }

    /**
     * Starts as the loading page. Every emission of the combine in init replaces the whole value,
     * including the page index and any page edited by the listeners.
     */
    private val contentState = MutableStateFlow<ReviewPostState>(contentLoadFactory.create())

    private val topbarState = MutableStateFlow(topbarFactory.create())

    /**
     * Created without replay; snacks emitted while the screen is not collecting are not kept.
     */
    private val eventFlow = MutableSharedFlow<ReviewPostSnack>()

    /**
     * Null until bindActions emits the actions' road, and it is passed to contentListFactory on
     * every rebuild.
     */
    private val currentRoad = MutableStateFlow<DialogAction.DismissParams?>(null)

    /**
     * Refresh flag. While true, content shows the loading page and retry taps are dropped; it is
     * set back to false when history settles.
     */
    private val loading = MutableStateFlow(false)

    private val exitEvents = MutableSharedFlow<ExitEvent>()

    /**
     * Shared by isAppRatedFlow, PreferenceFlow, the rate-app handler and SetFlagAction, so all of
     * them read and write the same stored flag.
     */
    private val isAppRatedKey = booleanPreferencesKey("is_app_rated")

    init {
        // Emits only after both the role and the user flow have emitted once.
        val userModelFlow = combine(userRoleManager.roleFlow(), userClient.userFlow()) { currentRole, currentUser ->
            ModelUserFromUseCase(currentRole, currentUser)
        }
        // take(1) reads only the first stored value. A later write by the rate-app handler does
        // not reach content through this flow, although combine keeps using the value it already
        // has.
        val isAppRatedFlow = preferences.data.map { it[isAppRatedKey] ?: false }.take(1)

        // Once the review of the shown sybebex is sent, moves on to the following page or leaves
        reviewActionUseCase.requestStates()
            .distinctUntilChanged()
            .onEach { requestState ->
                val config = requestState.config as? ReviewConfig.Post ?: return@onEach
                // The id in the post config is compared with the shown page, so the result of an
                // earlier post for another sybebex leaves the index unchanged.
                val sentSybebexId = config.sybebexId
                val content = when (val state = contentState.value) {
                    is ReviewPostState.Empty, is ReviewPostState.Error, is ReviewPostState.Loading -> return@onEach
                    is ReviewPostState.Content -> state
                }
                // currentId is null when the index is out of range or on a non-sybebex page.
                // No page then gets the request status.
                val currentId = when (val page = content.pages.getOrNull(content.pageIndex)) {
                    null, is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage -> null
                    is ReviewPostPage.SybebexPage -> page.sybebex.id
                }
                // The page stays put while the post is loading, when the result is for another
                // sybebex than the one shown, or when it failed. An AlreadyExists error counts
                // as success, so a review sent twice still moves on.
                val newIndex = if (currentId == null || sentSybebexId != currentId ||
                    requestState.status == DataStatus.LoadingStatus ||
                    requestState.status == DataStatus.ErrorStatus && requestState.error != AppError.ApiError.SybebexError.AlreadyReviewedError
                ) {
                    content.pageIndex
                } else {
                    // Reversing and stopping at the current sybebex leaves the pages after it;
                    // the last of them is the one directly after it. With [B1, B2, RateMore,
                    // RateApp, RateThanks] and B1 shown this gives B2; with B2 shown it gives
                    // RateMore; with nothing after it, null.
                    val nextPage = content.pages.reversed()
                        .takeWhile { page ->
                            when (page) {
                                is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage -> true
                                is ReviewPostPage.SybebexPage -> page.sybebex.id != currentId
                            }
                        }
                        .lastOrNull()
                    // Non-sybebex pages are mapped to null so that indexOf matches on
                    // sybebex id alone.
                    when (nextPage) {
                        is ReviewPostPage.SybebexPage ->
                            content.pages.map { (it as? ReviewPostPage.SybebexPage)?.sybebex?.id }
                                .indexOf(nextPage.sybebex.id)
                        is ReviewPostPage.RateMorePage -> content.pages.indexOfFirst { it is ReviewPostPage.RateMorePage }
                        is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, null -> {
                            // -1 when the pages hold no RateAppPage, which leads to ExitDelay
                            // below.
                            val rateAppIndex = content.pages.indexOfFirst { it is ReviewPostPage.RateAppPage }
                            // Collects the rating of every sybebex page, including pages not
                            // posted yet. Example: ratings [5, 4] give ExitDelay with the index
                            // unchanged, and [5, 5] move to the rate-app page.
                            val ratings = content.pages.mapNotNull { page ->
                                when (page) {
                                    is ReviewPostPage.SybebexPage -> page.review.rating
                                    is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage -> null
                                }
                            }
                            // The app rating page is only offered when every sybebex got the top rating
                            if (!ratings.all { it >= 5 } || rateAppIndex < 0) {
                                // Emitted inside the handler, so this step suspends until
                                // exitEvents collectors receive the event before the page is
                                // updated.
                                exitEvents.emit(ExitEvent.ExitDelay)
                                content.pageIndex
                            } else {
                                rateAppIndex
                            }
                        }
                    }
                }
                // Applies the request status to the shown sybebex page even when the index stays,
                // so loading and error states show on that page. With currentId null no page
                // changes.
                val pages = content.pages.map { page ->
                    when (page) {
                        is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage -> page
                        is ReviewPostPage.SybebexPage ->
                            if (page.sybebex.id == currentId) {
                                pageSybebexFactory.withStatus(page, DataStatus.toPageStatus(requestState.status))
                            } else {
                                page
                            }
                    }
                }
                // Built from the content read at the start of this handler, so pages and index are
                // written together in one assignment.
                contentState.value = content.copy(pages = pages, pageIndex = newIndex)
            }
            .launchIn(scope)

        // Emits once all five flows have emitted and again on each change. A completed
        // isAppRatedFlow keeps its last value.
        combine(
            historyRepository.history().asResource(),
            loading,
            userModelFlow.ignoreErrors(),
            currentRoad,
            isAppRatedFlow
        ) { history, isRefreshing, userModel, road, isAppRated ->
            when {
                // Checked first: while refreshing, the loading page wins even over a failed or
                // empty history.
                isRefreshing -> contentLoadFactory.create()
                history.isFailure -> contentErrorFactory.create()
                history.items.isEmpty() -> contentEmptyFactory.create()
                else -> contentListFactory.create(
                    babysittings = history.items,
                    currentRole = userModel.currentRole,
                    currentUser = userModel.currentUser,
                    road = road,
                    isAppRated = isAppRated,
                    sybebexPages = pageSybebexFactory,
                    rateMorePage = pageRateMoreFactory,
                    rateThanksPage = pageRateThanksFactory,
                    rateAppPage = pageRateAppFactory
                )
            }
        }
            .onEach { contentState.value = it }
            .launchIn(scope)

        // distinctUntilChanged drops a snack equal to the one just before it, so a repeated error
        // shows once in a row.
        reviewRepository.reviewErrors()
            .map { it.error }
            .map { snackFactory.create(it) }
            .distinctUntilChanged()
            .onEach { eventFlow.emit(it) }
            .launchIn(scope)

        // Emissions still loading are skipped. The refresh flag is cleared once history settles
        // while a refresh runs, even on the same data as before.
        historyRepository.history()
            .filterNot { it.isLoading }
            .filter { loading.value }
            .onEach { loading.value = false }
            .launchIn(scope)
    }

    /**
     * Each call starts a new set of collectors in scope and replaces the three listeners. A second
     * call on the same actions would handle every trigger twice.
     */
    fun bindActions(input: ReviewPostActions): ScreenFlows {
        scope.launch {
            // The road is emitted before the refresh starts, so the rebuilt content already
            // carries it.
            currentRoad.emit(input.road)
            // A null current user id is sent as 0.
            getListRequester.refresh(ListConfig.ReviewHistory(userBasicManager.currentUserId() ?: 0))
        }

        // loading is read at each tap. It is set before the refresh, so taps during the refresh
        // are dropped until history settles.
        input.retryFlow
            .filter { !loading.value }
            .onEach {
                loading.value = true
                getListRequester.refresh(ListConfig.ReviewHistory(userBasicManager.currentUserId() ?: 0))
            }
            .launchIn(scope)

        // Persists the flag as true. Content already built keeps the isAppRated value it was
        // created with.
        input.getRateAppFlow()
            .onEach { preferences.edit { it[isAppRatedKey] = true } }
            .launchIn(scope)

        // Example: with pages [B1, B2, RateMore, RateApp, RateThanks], closing on B1 gives
        // ExitNowWithoutRating, and closing on B2 or any later page gives ExitNowWithRating.
        input.getCloseFlow()
            .onEach {
                when (val state = contentState.value) {
                    is ReviewPostState.Empty, is ReviewPostState.Error, is ReviewPostState.Loading ->
                        exitEvents.emit(ExitEvent.ExitNowWithoutRating)
                    is ReviewPostState.Content -> {
                        // Null when pageIndex is outside the page list, which counts as leaving
                        // without a rating.
                        when (val page = state.pages.getOrNull(state.pageIndex)) {
                            is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage ->
                                exitEvents.emit(ExitEvent.ExitNowWithRating)
                            null -> exitEvents.emit(ExitEvent.ExitNowWithoutRating)
                            is ReviewPostPage.SybebexPage -> {
                                // Leaving from the first sybebex means nothing was rated yet
                                if (state.pages.filterIsInstance<ReviewPostPage.SybebexPage>().firstOrNull() == page) {
                                    exitEvents.emit(ExitEvent.ExitNowWithoutRating)
                                } else {
                                    exitEvents.emit(ExitEvent.ExitNowWithRating)
                                }
                            }
                        }
                    }
                }
            }
            .launchIn(scope)

        // Next on a sybebex page posts its review, and the page moves only when the post state
        // comes back through the handler in init.
        input.getNextFlow()
            .onEach {
                val state = when (val value = contentState.value) {
                    is ReviewPostState.Empty, is ReviewPostState.Error, is ReviewPostState.Loading -> return@onEach
                    is ReviewPostState.Content -> value
                }
                // RateMore and RateApp move by one without a bounds check. A later next on an
                // index past the end reads null and exits.
                when (val page = state.pages.getOrNull(state.pageIndex)) {
                    is ReviewPostPage.RateMorePage, is ReviewPostPage.RateAppPage ->
                        contentState.value = state.copy(pageIndex = state.pageIndex + 1)
                    null, is ReviewPostPage.RateThanksPage -> exitEvents.emit(ExitEvent.ExitNowWithRating)
                    is ReviewPostPage.SybebexPage -> {
                        val review = page.review
                        val text = review.text
                        // The text is checked before the rating, so empty text with rating 0
                        // reports text too short. Example: "ab " trims to 2 characters and fails,
                        // while " abc" passes.
                        if (!text.isNullOrBlank() && text.trim().length >= 3) {
                            if (review.rating == 0) {
                                eventFlow.emit(snackFactory.ratingMissing(userRoleManager.currentRole()))
                            } else {
                                // Arguments are the sybebex id, the rating, the personal text from
                                // personalDataUI and the checked review text.
                                val config = ReviewConfig.Post(
                                    page.sybebex.id,
                                    page.review.rating,
                                    page.personalDataUI.reviewPersonalText,
                                    text
                                )
                                // No index change here; the init handler reacts to the resulting
                                // request states.
                                reviewActionUseCase.post(config)
                            }
                        } else {
                            eventFlow.emit(snackFactory.textTooShort(userRoleManager.currentRole()))
                        }
                    }
                }
            }
            .launchIn(scope)

        // Only the page with the matching sybebex id changes. Outside Content the edit is
        // dropped.
        input.setPersonalTextListener { sybebexId, personalText ->
            val state = contentState.value
            // A Content value read here is copied with only pages changed, so the current
            // pageIndex is kept.
            if (state is ReviewPostState.Content) {
                val pages = state.pages.map { page ->
                    when (page) {
                        is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage -> page
                        is ReviewPostPage.SybebexPage ->
                            if (page.sybebex.id == sybebexId) {
                                // Only the personal text of the matching page is replaced through
                                // the factory; other pages keep their instances.
                                pageSybebexFactory.withPersonalText(page, personalText)
                            } else {
                                page
                            }
                    }
                }
                contentState.value = state.copy(pages = pages)
            }
        }

        input.setProfessionalTextListener { sybebexId, professionalText ->
            val state = contentState.value
            // Same shape as the personal-text listener, but it updates professional text through
            // withProfessionalText.
            if (state is ReviewPostState.Content) {
                val pages = state.pages.map { page ->
                    when (page) {
                        is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage -> page
                        is ReviewPostPage.SybebexPage ->
                            if (page.sybebex.id == sybebexId) {
                                pageSybebexFactory.withProfessionalText(page, professionalText)
                            } else {
                                page
                            }
                    }
                }
                contentState.value = state.copy(pages = pages)
            }
        }

        input.setRatingListener { sybebexId, rating ->
            val state = contentState.value
            // The new rating lands on the page, and the next handler reads it from there when
            // deciding to post.
            if (state is ReviewPostState.Content) {
                val pages = state.pages.map { page ->
                    when (page) {
                        is ReviewPostPage.RateAppPage, is ReviewPostPage.RateThanksPage, is ReviewPostPage.RateMorePage -> page
                        is ReviewPostPage.SybebexPage ->
                            if (page.sybebex.id == sybebexId) {
                                // Ratings stored here are the ones the post handler compares with
                                // 5 when deciding on the rate-app page.
                                pageSybebexFactory.withRating(page, rating)
                            } else {
                                page
                            }
                    }
                }
                contentState.value = state.copy(pages = pages)
            }
        }

        // The returned flows are views of the view model's own state. Each call builds a new
        // snacks flow, where distinctUntilChanged drops a snack equal to the previous one.
        return object : ScreenFlows {
            override val snacks: Flow<ReviewPostSnack> = eventFlow.throttle { it }.distinctUntilChanged()
            override val topbar: StateFlow<*> = topbarState
            override val content: StateFlow<ReviewPostState> = contentState
            override val exitEvents: Flow<ExitEvent> = this@ReviewPostViewModel.exitEvents
        }
    }

    /**
     * Returns true for any non-null SnackPage, so it can be passed wherever a (SnackPage?) ->
     * Boolean is expected, such as a filter.
     */
    object NotNullPredicate : (SnackPage?) -> Boolean {
        fun isNotNull(snackPage: SnackPage?): Boolean = snackPage != null
        override fun invoke(p1: SnackPage?): Boolean = isNotNull(p1)
    }

    /**
     * Writes the app-rated flag as true into the given preferences, the same write the rate-app
     * handler makes through preferences.edit. As a nested class it can read the private key.
     */
    class SetFlagAction(private val viewModel: ReviewPostViewModel) {
        suspend fun invoke(preferences: MutablePreferences) {
            preferences[viewModel.isAppRatedKey] = true
        }
    }

    /**
     * Applies the retry gate as a Flow class: values from upstream are forwarded only while the
     * view model's loading flag is false.
     */
    class FilteredFlow(
        private val upstream: Flow<Unit>,
        private val viewModel: ReviewPostViewModel
    ) : Flow<Unit> {
        /**
         * Each collect wraps the collector, so every collection applies the gate on its own.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(FilteringCollector(collector, viewModel))
        }

        // Forwards values only while the view model is not loading.
        class FilteringCollector(
            private val downstream: FlowCollector<Unit>,
            private val viewModel: ReviewPostViewModel
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Loading is read at each emission, not once at collect time. Values arriving
                // while it is true are dropped, not buffered.
                if (viewModel.loading.value == false) {
                    downstream.emit(value)
                }
            }
        }
    }
}
