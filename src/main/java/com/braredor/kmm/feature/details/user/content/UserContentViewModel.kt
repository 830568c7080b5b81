/*
 * Turns a user details screen's position and events into one stream of UserContentData, which
 * holds an error part, a list part and a loading part. bind stores the input's position in
 * loadingFlow and forwards its favorite, reload and refresh events into private shared flows. The
 * init pipelines use those flows to fetch the item for the position, choose a state from the
 * item's status and data, and replay the latest combined state through stateFlow. Every pipeline
 * combines with loadingFlow, so nothing is fetched or shown until bind has emitted a position.
 */
package com.braredor.kmm.feature.details.user.content

import app.expand.matches
import app.details.DetailsUserContentItemFactory
import app.details.DetailsUserContentListData
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.util.withLatestFrom
import detailsload.DetailsUserContentLoadData
import detailsload.VisibilityStateBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import ui.error.DetailsUserContentErrorData
import ui.error.ErrorDataFactory
import viewmodel.ScopedViewModel

class UserContentViewModel(
    userItemUseCase: UserUseCase,
    favoriteBabysitterActionUseCase: FavoriteUseCase,
    loadFactory: VisibilityStateBase,
    listFactory: DetailsUserContentItemFactory,
    errorFactory: ErrorDataFactory,
) : ScopedViewModel() {

    /**
     * getPosition is read once per bind call; the three event flows are collected in scope until
     * the scope ends.
     */
    interface UserContentInput {
        fun getRefreshEvents(): Flow<Unit>

        fun getReloadEvents(): Flow<Unit>

        fun getFavoriteEvents(): Flow<Boolean>

        fun getPosition(): Int
    }

    interface UserContentState {
        fun getStateFlow(): Flow<UserContentData>
        /**
         * Default alias, so implementers only supply getStateFlow.
         */
        val data: Flow<UserContentData> get() = getStateFlow()
    }

    // The form the user details screen calls: the list's top-reached flag, the pull-to-refresh
    // (user) and error-button (error) events, and the user id.
    interface Input : UserContentInput {
        val itemEvents: Flow<Boolean>
        val userEvents: Flow<Unit>
        val errorEvents: Flow<Unit>
        val userId: Int
        /**
         * Error-button events take the refresh path, which shows the loader only while an error is
         * shown; pull-to-refresh takes the reload path, which keeps the list visible and sets the
         * reloading flag.
         */
        override fun getRefreshEvents(): Flow<Unit> = errorEvents
        override fun getReloadEvents(): Flow<Unit> = userEvents
        override fun getFavoriteEvents(): Flow<Boolean> = itemEvents
        override fun getPosition(): Int = userId
    }

    /**
     * Both replay=1 flows hand their latest value to late collectors, which the combine and
     * withLatestFrom steps rely on; the three flows without replay drop values emitted while
     * nothing collects them.
     */
    private val stateFlow = MutableSharedFlow<UserContentData>(replay = 1)
    private val loadingFlow = MutableSharedFlow<Int>(replay = 1)
    private val favoriteFlow = MutableSharedFlow<Boolean>()
    private val reloadFlow = MutableSharedFlow<Boolean>()
    private val refreshFlow = MutableSharedFlow<Unit>()
    /**
     * The same filter selects which items are shown and is sent with every fetch request.
     */
    private val filter = UserRepositoryConfig.phoneVerifyExpand

    init {
        // Items of the current position whose expand matches the config filter
        val positionItems = combine(
            merge(
                userItemUseCase.state,
                favoriteBabysitterActionUseCase.favoriteItems
                    .filter { it.data != null },
                favoriteBabysitterActionUseCase.favoriteStatus
                    .filter {
                        // Favorite updates without data are dropped, but user states without data
                        // still pass, so loading and error screens can appear.
                        it.data != null
                    },
            ),
            loadingFlow,
        ) { item, position ->
            if ((item.request as? ConfigCountLimit)?.countLimit == position) item else null
        }.filterNotNull()
            .filter {
                // Items whose request value is null are dropped here.
                it.request.value?.matches(filter) ?: false
            }

        // Clears the reload flag once the user item is no longer loading
        combine(userItemUseCase.state, loadingFlow) { item, position ->
            if ((item.request as? ConfigCountLimit)?.countLimit == position) item else null
        }.filterNotNull()
            .filter { it.status != DataStatus.LoadingStatus }
            .onEach {
                // Example: a reload emits true and triggers a fetch; once the item leaves
                // LoadingStatus this emits false and the reloading flag clears.
                reloadFlow.emit(false)
            }
            .onStart {
                reloadFlow.emit(false)
            }
            .launchIn(scope)

        // distinctUntilChanged collapses the repeated false sent on every non-loading update, so
        // downstream combines only react to real changes.
        val reloading = reloadFlow.onStart { emit(false) }.distinctUntilChanged()

        // The favorite value is ignored and only forces a rebuild with the latest item; the true
        // onStart lets this combine emit before any favorite event.
        val contentState = combine(
            positionItems,
            reloading,
            favoriteFlow.onStart { emit(true) },
        ) { item, isReloading, _ ->
            val data = item.data
            // Loading with no data shows the loader, and loading with data keeps the list; error
            // or success without data gives error data, and with data gives the list.
            when (item.status) {
                DataStatus.LoadingStatus ->
                    if (data == null) loadFactory.visibleState() else listFactory.create(isReloading)
                DataStatus.ErrorStatus, DataStatus.SuccessStatus ->
                    if (data == null) errorFactory.createErrorData(isReloading, item.error) else listFactory.create(isReloading)
            }
        }.shareIn(scope, SharingStarted.Eagerly, 1)

        // A refresh while showing an error switches back to the loading state
        merge(
            refreshFlow.withLatestFrom(contentState) { _, state ->
                if (state is DetailsUserContentErrorData) loadFactory.visibleState() else null
            }.filterNotNull(),
            contentState,
        ).map { state ->
            val load = state as? DetailsUserContentLoadData ?: loadFactory.hiddenState()
            // Each part not carried by the chosen state gets its hidden or default form, so only
            // one part is active.
            val error = state as? DetailsUserContentErrorData ?: errorFactory.createHiddenData()
            val list = state as? DetailsUserContentListData ?: listFactory.createDefault()
            UserContentData(error, list, load)
        }.distinctUntilChanged()
            .onEach {
                stateFlow.emit(it)
            }
            .launchIn(scope)

        // Fetches the item for the position, and again on every reload or error retry
        merge(
            loadingFlow.filterNotNull(),
            combine(reloading, loadingFlow) { isReloading, position ->
                if (isReloading) position else null
            }.filterNotNull(),
            refreshFlow.withLatestFrom(loadingFlow) { _, position -> position },
        ).map { UserRepositoryConfig.GetUserIdParam(it, filter) }
            .onEach {
                // Runs for each new position, each change of reloading to true, and each refresh.
                userItemUseCase.handleParams(it)
            }
            .launchIn(scope)
    }

    fun bind(input: UserContentInput): UserContentState {
        scope.launch {
            // Launched because emit can suspend; a later bind replaces the replayed position and
            // triggers a new fetch.
            loadingFlow.emit(input.getPosition())
        }

        // Each bind call starts another set of collectors in scope.
        input.getFavoriteEvents().onEach { favoriteFlow.emit(it) }.launchIn(scope)

        input.getReloadEvents().onEach { reloadFlow.emit(true) }.launchIn(scope)

        input.getRefreshEvents().onEach { refreshFlow.emit(it) }.launchIn(scope)

        return object : UserContentState {
            // Every returned state object shares the same stateFlow.
            private val state = stateFlow

            override fun getStateFlow(): Flow<UserContentData> = state
        }
    }
}
