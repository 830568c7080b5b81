/*
 * Tracks the user's first access, its id and admin flag, and replays the latest one to accessFlow
 * collectors; setUser and flush both set all three through updateAccess.
 */
package com.braredor.kmm.client.user

import app.account.isAdmin
import app.expand.AccessExpand
import app.expand.Expand
import app.model.Access
import app.model.User
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class UserAccessManager : UserPreferencesStore {

    /**
     * Replay of 1 hands a late collector the last value, which is null after flush.
     */
    private val accessChannel = MutableSharedFlow<Access?>(replay = 1)
    val accessFlow: Flow<Access?> = accessChannel
    var currentAccess: Access? = null
        private set

    var accessId: Int? = null

    var isAdmin: Boolean = false

    private fun updateAccess(access: Access?) {
        currentAccess = access
        accessId = access?.id
        isAdmin = access?.isAdmin() ?: false
        // The fields change at once, while the emit runs later in a coroutine on UserClient.scope.
        UserClient.scope.launch { accessChannel.emit(access) }
    }

    override fun setUser(user: User, expands: List<Expand>?) {
        // Null expands or no AccessExpand leaves the access unchanged.
        expands?.forEach { expand ->
            if (expand is AccessExpand) {
                // Take the first found access
                val access = user.accesses?.data?.firstOrNull() as Access?
                updateAccess(access)
            }
        }
    }

    override fun flush() {
        updateAccess(null)
    }

    override fun toString(): String = "UserAccessManager(isAdmin=$isAdmin, accessId=$accessId)"
}
