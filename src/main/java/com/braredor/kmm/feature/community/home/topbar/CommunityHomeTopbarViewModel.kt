/*
 * Builds and publishes the community home top bar from the current user and their pending
 * godchildren count. At construction, init creates an ElderelProxyUseCase and combines its
 * indexFlow with the current user id. The pair passes through debounceAfterFirst, and
 * topbarFactory maps it to a CommunityHomeTopbarData. Consecutive equal results are dropped, and
 * the rest are emitted into a shared flow that keeps the latest one. Collection runs in the view
 * model's scope from construction onward, and output wraps that shared flow for readers.
 */
package com.braredor.kmm.feature.community.home.topbar

import app.expand.UserExpand as Babysitter
import app.expand.FrontSourceExpand
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelSyncUseCase
import com.braredor.kmm.usecase.ElderelUseCase3
import com.braredor.kmm.usecase.StatusUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.proxy.ElderelProxyUseCase
import com.braredor.kmm.util.debounceAfterFirst
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import viewmodel.ScopedViewModel

class CommunityHomeTopbarViewModel(
        elderelActionUseCase: ElderelUseCase,
        elderelPendingListUseCase: ElderelUseCase3,
        elderelPendingActionUseCase: ElderelSyncUseCase,
        elderelSuggestedActionUseCase: StatusUseCase,
        currentUserIdUseCase: BasicUserState,
        topbarFactory: CommunityHomeTopBarFactory

) : ScopedViewModel() {

    /**
     * Implementers supply only topbarFlow, and topbarState defaults to the same flow.
     */
    interface TopbarStateProvider {
        val topbarFlow: Flow<CommunityHomeTopbarData>

        /** The name the community home fragment reads. */
        val topbarState: Flow<CommunityHomeTopbarData> get() = topbarFlow
    }

    /** The top bar state, in the form the community home fragment reads. */
    val output: TopbarStateProvider get() = createTopbarProvider()

    /**
     * With a replay of 1, a collector that subscribes late still gets the most recent top bar
     * right away.
     */
    private val topbarState = MutableSharedFlow<CommunityHomeTopbarData>(1)


    init {
        val userPermission = FrontSourceExpand(
                Babysitter(
                        nameValue = Babysitter.RelationType.User
                ),
                Babysitter(
                        nameValue = Babysitter.RelationType.User
                )
        )
        // The proxy gets the view model's scope, so its work shares that scope's lifetime.
        val elderelProxy = ElderelProxyUseCase(
                flowOf(userPermission),
                currentUserIdUseCase.state,
                elderelPendingListUseCase,
                elderelActionUseCase,
                elderelPendingActionUseCase,
                elderelSuggestedActionUseCase,
                scope
        )
        // combine current user id with pending godchildren count
        val userData = combine(
                currentUserIdUseCase.state,
                elderelProxy.indexFlow
        ){ currentUserId, countPendingGodchildren ->
            UserPendingCounts(
                    currentUserId,
                    countPendingGodchildren
            )
        }.debounceAfterFirst()
        // map state for uimodel
        val uimodel = userData.map { value ->
            topbarFactory.create(value.countPendingGodchildren, value.currentUserId)
        }
        // Suppression relies on the value equality in CommunityHomeTopbarData, so a new but
        // identical top bar is not emitted again.
        uimodel.distinctUntilChanged().onEach{
            topbarState.emit(it)
        }.launchIn(scope)
    }

    /**
     * The anonymous object reads the view model's private flow through a qualified this, because
     * the interface also declares a topbarState member.
     */
    fun createTopbarProvider() : TopbarStateProvider {
        return object : TopbarStateProvider {
            override val topbarFlow: Flow<CommunityHomeTopbarData>
                get() = this@CommunityHomeTopbarViewModel.topbarState
        }
    }

    /**
     * This value pair feeds the factory. Both fields may be null.
     */
    private class UserPendingCounts(
            val currentUserId: Int?,
            val countPendingGodchildren: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserPendingCounts) return false

            if (currentUserId != other.currentUserId) return false
            if (countPendingGodchildren != other.countPendingGodchildren) return false

            return true
        }

        override fun hashCode(): Int {
            // Null and 0 hash the same here, but equals still tells them apart.
            var result = currentUserId ?: 0
            result = 31 * result + (countPendingGodchildren ?: 0)
            return result
        }

        override fun toString(): String {
            return "ModelFromUseCase(" +
                    "currentUserId=$currentUserId, " +
                    "countPendingGodchildren=$countPendingGodchildren)"
        }
    }

}
