/*
 * Keeps the current user's role and publishes it to collectors through a shared flow that keeps
 * only the latest value. setUser changes the role only when the expand list has a RoleExpand, and
 * flush resets it to null. updateRole sets the fields at once but emits in a coroutine on the
 * given scope, so role() and roleStateFlow can briefly lag behind currentUser and roleType.
 */
package com.braredor.kmm.client.user

import app.account.RoleType
import app.expand.Expand
import app.expand.RoleExpand
import model.InfoRequest
import app.model.Role
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class UserRoleManager(private val scope: CoroutineScope): UserPreferencesStore {

    var currentUser: Role? = null

    var roleType: RoleType = RoleType.Unknown
    /**
     * With replay = 1 a new collector at once gets the latest role; until the first updateRole the
     * replay cache is empty, so role() returns null.
     */
    private val roleFlow: MutableSharedFlow<Role?> = MutableSharedFlow(replay = 1)
    val roleStateFlow: Flow<Role?> = roleFlow

    /** The latest role, or null before any user is set. */
    fun role(): Role? = roleFlow.replayCache.lastOrNull()

    /**
     * A null list, or one with no RoleExpand, leaves the role unchanged; several RoleExpand
     * entries call updateRole again with the same role.
     */
    override fun setUser(user: InfoRequest, expandList: List<Expand>?){
        expandList?.forEach { expand ->
            when (expand){
                is RoleExpand -> { updateRole(user.role) }
            }
        }
    }

    private fun updateRole(role: Role?) {
        currentUser = role
        roleType = RoleType.fromRole(currentUser)
        // emit suspends, so it runs in a launched coroutine; roleType is derived before this, from
        // the same role that is emitted.
        scope.launch {
            roleFlow.emit(currentUser)
        }
    }

    override fun flush() {
        updateRole(null)
    }

    override fun toString(): String {
        return "UserRoleManager(roleType=$roleType)"
    }
}
