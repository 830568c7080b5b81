package com.braredor.kmm.feature.community.list.topbar

import app.expand.FrontSourceExpand
import app.expand.UserExpand
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import model.communitylist.CommunityListType
import model.communitylist.userId
import viewmodel.ScopedViewModel

/**
 * Turns user use-case state, the community type and the search text into topbar UI data. Nothing
 * is requested or emitted until bindInput supplies a type.
 */
class CommunityTopbarViewModel(userItemUseCase: UserUseCase,
    topbarFactory: CommunityListTopbarFactory
) : ScopedViewModel() {

    /**
     * Replay of one lets a collector of stateFlow that subscribes late still get the latest topbar
     * data.
     */
    private val topbarFlow = MutableSharedFlow<CommunityListTopbarDataUI>(replay = 1)
    private val communityTypeFlow = MutableSharedFlow<CommunityListType>(replay = 1)
    private val searchTextFlow = MutableSharedFlow<String>(replay = 1)
    /**
     * The same value is sent with each request and later used to keep only states whose request
     * value contains it.
     */
    private val topbarStates = FrontSourceExpand(
        front = UserExpand(
            nameValue = UserExpand.RelationType.User
        ),
        source = UserExpand(
            nameValue = UserExpand.RelationType.User
        )
    )

    init {
        // Emitting an empty string at start lets combine produce data before any search text
        // arrives.
        val searchTextStart = searchTextFlow.onStart { emit("") }
        // Keeps a state only when its request is a ConfigCountLimit whose countLimit equals the
        // current type's userId. Other states map to null and are dropped.
        val filteredState = combine(userItemUseCase.state, communityTypeFlow) { state, communityType ->
            state.takeIf { state.request is ConfigCountLimit && state.request.countLimit == communityType.userId }
        }.filterNotNull()
        val filteredData = filteredState.filter { state -> state.request.value?.contains(topbarStates) == true }
        // distinctUntilChanged skips emitting data equal to the last value, for example when the
        // same search text arrives twice.
        combine(filteredData.map { state -> state.data }, searchTextStart, communityTypeFlow) { user, searchText, communityType ->
            topbarFactory.createDataUI(user, searchText, communityType)
        }.distinctUntilChanged().onEach { topbarFlow.emit(it) }
            .launchIn(scope)

        // Each emitted community type starts a new user request for that type's userId.
        communityTypeFlow.onEach { communityListType ->
            userItemUseCase.handleParams(UserRepositoryConfig.GetUserIdParam(communityListType.userId, topbarStates))
        }.launchIn(scope)
    }

    fun bindInput(input: CommunityListInput) = object : TopbarStateProvider {
        override val stateFlow: Flow<CommunityListTopbarDataUI>
            get() = topbarFlow
    }.apply {
        // emit suspends, so it is launched in the view model's scope.
        scope.launch { communityTypeFlow.emit(input.communityType) }
        // Each bindInput call adds another collector that forwards search text until the scope
        // ends.
        input.searchTextFlow.onEach { searchText -> searchTextFlow.emit(searchText) }.launchIn(scope)
    }

    interface TopbarStateProvider {
        val stateFlow: Flow<CommunityListTopbarDataUI>
    }

    class CommunityListInput(val communityType: CommunityListType) {
        private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        /**
         * With no replay, text emitted before the view model starts collecting is not delivered.
         */
        private val searchTextState = MutableSharedFlow<String>()
        val searchTextFlow: Flow<String> = searchTextState

        fun updateSearchText(searchText: String) {
            scope.launch(Dispatchers.Main.immediate){ searchTextState.emit(searchText) }
        }
    }
}
