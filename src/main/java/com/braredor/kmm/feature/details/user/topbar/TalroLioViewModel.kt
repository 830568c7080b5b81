/*
 * Builds the top bar state for a user details screen by merging user and favorite data streams,
 * keeping only entries whose request matches the bound user id, and passing them with role,
 * current user and a visibility flag to the factory. The init block starts one collection in the
 * view model scope that pushes each distinct result into a replayed shared flow. Nothing reaches
 * the factory until bind or bindUserId emits an id, because combine waits for every source.
 */
package com.braredor.kmm.feature.details.user.topbar

import app.model.User
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

class TalroLioViewModel(
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    userItemUseCase: UserUseCase,
    favoriteBabysitterActionUseCase: FavoriteUseCase,
    topbarFactory: DetailsTalroLioDataFactory
) : ScopedViewModel() {
    /**
     * A replay of 1 lets a collector that subscribes after bind still receive the latest top bar
     * state.
     */
    private val stateEvents = MutableSharedFlow<DetailsTalroLioDataUI>(
        replay = 1
    )
    /**
     * A replay of 1 keeps the last bound id, so the combine started in init receives it whenever
     * it subscribes, and a later bind replaces it.
     */
    private val refreshEvents = MutableSharedFlow<Int>(
        replay = 1
    )
    private val config = UserRepositoryConfig.phoneVerifyExpand

    init {
        // User states whose request targets the bound user id and includes the config
        val userState = combine(
            merge(
                userItemUseCase.state,
                favoriteBabysitterActionUseCase.favoriteItems
                    .filter {
                        it.data != null
                    },
                favoriteBabysitterActionUseCase.favoriteStatus
                    .filter {
                        it.data != null
                    }
            ),
            refreshEvents
        ) { dataStore, userId ->
            val request = dataStore.request as? ConfigCountLimit
            // For example, with bound id 42, a state whose request is a ConfigCountLimit with
            // countLimit 42 passes, while countLimit 7 or a request of another type gives null and
            // is dropped by filterNotNull.
            dataStore
                .takeIf {
                    request != null && request.countLimit == userId
                }
        }
            .filterNotNull()
            .filter { dataStore ->
                dataStore
                    .request
                    .value
                    ?.contains(config)
                    ?: false
            }

        // First successful state tells whether data exists; any other status hides it
        val visibleEvents = merge(
            userState
                .filter {
                    it.status == DataStatus.SuccessStatus
                }
                .take(1)
                .map {
                    // Because of take(1), later successful states never set visibility back to
                    // true once a non-success state has set it to false.
                    it.data != null
                },
            userState
                .filter {
                    it.status != DataStatus.SuccessStatus
                }
                .map {
                    false
                }
        )

        // Emits only after each of the four sources has emitted at least once.
        combine(
            userState,
            userRoleManager.roleStateFlow,
            currentUserUseCase.flow,
            visibleEvents
        ) { dataStore, roleState, currentUser, visible ->
            topbarFactory
                .buildTopbarData(
                    dataStore.data as? User,
                    currentUser,
                    roleState,
                    visible
                )
        }
            .distinctUntilChanged()
            .onEach { data ->
                stateEvents.emit(
                    value = data
                )
            }
            .launchIn(
                scope = scope
            )
    }

    fun bindUserId(
        input: UserIdSource
    ) : TopbarFlowHolder {
        // The id is emitted inside a coroutine, so the holder is returned before the id reaches
        // refreshEvents.
        scope
            .launch {
                refreshEvents
                    .emit(
                        value = input.userId
                    )
            }
        return object : TopbarFlowHolder {
            /**
             * Every holder shares the same stateEvents, so all callers see the state for whichever
             * id was bound last.
             */
            override val stateFlow: Flow<DetailsTalroLioDataUI> = stateEvents
        }
    }

    interface UserIdSource {
        val userId : Int
    }

    interface TopbarFlowHolder {
        val stateFlow : Flow<DetailsTalroLioDataUI>
        /**
         * Only an alias for stateFlow.
         */
        val data: Flow<DetailsTalroLioDataUI> get() = stateFlow
    }

    // The form the user details screen calls.
    interface Input : UserIdSource

    /**
     * Delegates unchanged, so the details screen can bind through Input.
     */
    fun bind(input: Input): TopbarFlowHolder = bindUserId(input)
}
