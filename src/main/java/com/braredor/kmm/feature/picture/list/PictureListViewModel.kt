/*
 * Builds the picture list screen's state from observed user data and a selected dialog action.
 * Repository updates pass on only when their expand contains the configured filter's front. The
 * user's pictures and the action's info list are merged into one list stream that rebuilds the
 * content state. Each update's error is mapped to a message on the events flow. Setting an action
 * through observeRoad also sends its user id, with the filter, to the use case; the caller reads
 * all three flows through the returned state object.
 */
package com.braredor.kmm.feature.picture.list

import app.dialog7.DialogAction
import app.errors.RepositoryError
import app.fetch.DataResource
import app.model.Picture
import app.model.User
import app.picture.errormap.PictureErrorMapper
import app.picture.list.PictureListMapper
import app.topbar.TopbarFactory
import app.user.UserRepository2
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.usecase.UserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.collections.List
import user.observeUsers
import viewmodel.ScopedViewModel

class PictureListViewModel(
    private val userItemUseCase: UserUseCase,
    userRepository: UserRepository2,
    topbarFactory: TopbarFactory,
    contentFactory: PictureListMapper,
    snackFactory: PictureErrorMapper
) : ScopedViewModel() {

    private val topbarState = MutableStateFlow(topbarFactory.initialState())
    private val contentState = MutableStateFlow<PictureList?>(null)
    /**
     * With no replay, a message emitted while nothing collects is lost.
     */
    private val events = MutableSharedFlow<ListMessage?>()
    private val snackState = MutableStateFlow<DialogAction.PictureList?>(null)
    /**
     * Used both to filter incoming resources and inside every params object sent to the use case.
     */
    private val pictureFilter = UserRepositoryConfig.userMeExpand

    init {

        val filteredUsers = userRepository.observeUsers().filteredUserFlow()
        // Whichever source emitted last decides the list. The empty start value builds content
        // once before any data arrives, and equal consecutive lists cause no rebuild.
        merge(filteredUsers.userListFlow(), snackState.roadItemsFlow())
            .onStart { emit(listOf()) }
            .distinctUntilChanged()
            .onEach {
                // The current action is read at build time, so it is null until observeRoad's emit
                // has run.
                contentState.update { _ -> contentFactory.buildPictureList(it, snackState.value) }
            }.launchIn(scope)

        // Consecutive equal errors give one message, and an update without an error clears the
        // message.
        filteredUsers.sessionUserFlow()
            .snackFlow(snackFactory)
            .distinctUntilChanged()
            .onEach {
                events.emit(it)
            }.launchIn(scope)

        snackState.roadCountFlow()
            .onEach {
                // The StateFlow skips an action equal to the current one, so setting the same
                // action again makes no new call.
                userItemUseCase.handleParams(UserRepositoryConfig.GetUserIdParam(it, pictureFilter))
            }
            .launchIn(scope)
    }

    fun observeRoad(input: RoadInput): PictureListState {
        // Launched in the scope, so this returns before the action is stored.
        scope.launch {
            snackState.emit(input.road)
        }
        // Every returned object reads the same shared flows.
        return object : PictureListState {
            override val contentState: StateFlow<PictureList?>
                get() = this@PictureListViewModel.contentState
            override val topbarState: StateFlow<Topbar>
                get() = this@PictureListViewModel.topbarState
            override val events: Flow<ListMessage?>
                get() = this@PictureListViewModel.events
        }
    }

    class RoadInput(
        val road: DialogAction.PictureList
    )

    interface PictureListState {
        val contentState: StateFlow<PictureList?>
        val topbarState: StateFlow<Topbar>
        val events: Flow<ListMessage?>
    }

    private fun Flow<DataResource>.filteredUserFlow(): Flow<DataResource> = flow {
        collect {
            // A null expand fails the == true test and is dropped.
            if (it.expand?.contains(pictureFilter.front) == true) {
                emit(it)
            }
        }
    }

    private fun Flow<DataResource>.sessionUserFlow(): Flow<RepositoryError?> = flow {
        collect {
            emit(it.error)
        }
    }

    private fun Flow<DataResource>.userListFlow(): Flow<List<Picture>> = flow {
        collect {
            ((it.data as User?)?.pictures?.data)?.filterIsInstance<Picture>()?.let {
                emit(it)
            }
        }
    }

    // A missing error is passed on as null so the last message can be cleared.
    private fun Flow<RepositoryError?>.snackFlow(snackFactory: PictureErrorMapper): Flow<ListMessage?> = flow {
        collect { emit(it?.let { snackFactory.toListItem(it.type) }) }
    }

    private fun Flow<DialogAction.PictureList?>.roadItemsFlow(): Flow<List<Picture>> = flow {
        // A null action or info list emits nothing.
        collect { it?.infoList?.let { emit(it) } }
    }

    private fun Flow<DialogAction.PictureList?>.roadCountFlow(): Flow<Int> = flow {
        // A null action or user id emits nothing.
        collect { it?.userId?.let { emit(it) } }
    }
}
