/*
 * Turns errors reported by six repositories into UI signals. Their result flows are merged in
 * init, and each item's error is kept only when its type is an AppError. The pipeline runs in the
 * inherited scope. One error kind goes to events and every other one goes to state as text, and
 * getFlows hands both to the screen read-only.
 */
package com.braredor.kmm.feature.community.home.snack

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.repository.employee.EmployeeRepository2
import app.user.UserRepository2
import app.dialog7.DialogAction
import facebookconnect.ConnectRepository
import favorite.FavoriteRepository2
import elderel.repository.ElderelRepository
import pelsavex.PelsavexRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import viewmodel.ScopedViewModel

class CommunitySnackViewModel(
    connectRepository: ConnectRepository,
    employeeRepository: EmployeeRepository2,
    favoriteRepository: FavoriteRepository2,
    pelsavexRepository: PelsavexRepository2,
    elderelRepository: ElderelRepository,
    userRepository: UserRepository2,
    errorFactory: ApiErrorMessages,
) : ScopedViewModel() {

    /**
     * No replay and no extra buffer, so an action emitted while nobody collects is dropped. While
     * collectors are present, emit suspends the error pipeline until they take the action, so a
     * late subscriber never sees earlier dialogs.
     */
    private val events = MutableSharedFlow<DialogAction>(0)

    /**
     * Also zero-replay, so a snack message reaches only the collectors that are active when it is
     * emitted.
     */
    private val state = MutableSharedFlow<SnackDataUi>(0)

    init {
        // Repository errors: a Facebook account conflict opens a dialog, any other one shows a snack message.
        merge(
            merge(connectRepository.flow),
            merge(employeeRepository.postStates),
            merge(
                elderelRepository.postFlow,
                elderelRepository.deleteFlow,
                elderelRepository.deletePendingFlow,
                elderelRepository.deleteSuggestedFlow,
            ),
            merge(
                pelsavexRepository.postPendingResults,
                pelsavexRepository.postPendingsResults,
            ),
            merge(
                favoriteRepository.postFlow,
                favoriteRepository.deleteFlow,
                favoriteRepository.postSuggestedFlow,
                favoriteRepository.deleteSuggestedFlow,
            ),
            merge(
                userRepository.putFlow,
                userRepository.deleteFlow,
            ),
        )
            .map { it.error }
            .mapNotNull { it?.type as? AppError }
            .map { appError ->
                if (appError is AppError.ApiError.UserError.FacebookIdAlreadyExistsError) {
                    events.emit(DialogAction.DuplicateFromRoad.DuplicateFromFacebook)
                } else {
                    // describeApiError supplies the label text. Items whose error is null or not
                    // an AppError were already removed by mapNotNull.
                    state.emit(SnackDataUi(errorFactory.describeApiError(appError)))
                }
            }
            .launchIn(scope)
    }

    /**
     * Wraps both shared flows as plain Flow, so the screen can collect but not emit. Each call
     * builds a new wrapper over the same two flows.
     */
    fun getFlows(): SnackFlows {
        return object : SnackFlows {
            override val state: Flow<SnackDataUi> = this@CommunitySnackViewModel.state
            override val events: Flow<DialogAction> = this@CommunitySnackViewModel.events
        }
    }

    interface SnackFlows {
        val events: Flow<DialogAction>

        val state: Flow<SnackDataUi>
    }
}
