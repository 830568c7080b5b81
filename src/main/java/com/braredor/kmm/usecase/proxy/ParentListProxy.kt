/*
 * Republishes favorite-list emissions on itemFlow. It keeps an emission only when its request's
 * countLimit equals the current target user id and the user's current role is Babysitter. The
 * result is then target-expand matched, de-duplicated by user id and debounced. The chain starts
 * in the given scope during construction, and each of the three input flows must emit before
 * anything comes out.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import app.account.RoleType
import app.model.User
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.util.distinctByKey
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.debounceAfterFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodel.ScopedViewModel

class ParentListProxy(
    targetExpand : Flow<FrontSourceExpand?>,
    targetUserIdFlow: Flow<Int?>,
    userRoleManager: UserRoleManager,
    parentListUseCase: FavoriteFlowUseCase,
    scope: CoroutineScope
) : ScopedViewModel() {
    val itemFlow = MutableSharedFlow<DataStore2<*>>(replay = 1)

    init {
        combine(
            parentListUseCase.flow,
            targetUserIdFlow
        ) { data, targetUserId ->
            // Keep the item only when it belongs to the targeted user
            val targetId = (data.request as? ConfigCountLimit)?.countLimit
            // A request that is not a ConfigCountLimit gives null here and therefore matches only
            // a null target id.
            if (targetId != targetUserId) return@combine null
            data
        }.combine(
            userRoleManager.roleStateFlow
        ) { wrapper, role ->
            when (RoleType.fromRole(role)) {
                RoleType.Parent -> null
                RoleType.Babysitter -> wrapper
                RoleType.Unknown -> null
            }
        }.keepIfMatchesTarget(
            targetExpand
        ).distinctByKey { entity: User ->
            entity.id
        }.debounceAfterFirst()
            .onEach {
                itemFlow.emit(it)
            }.launchIn(scope)
    }
}
