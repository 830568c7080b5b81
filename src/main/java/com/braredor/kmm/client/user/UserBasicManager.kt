package com.braredor.kmm.client.user

import app.account.isFlagged
import app.account.isPinned
import app.expand.Expand
import kotlinx.coroutines.flow.Flow
import app.model.User

abstract class UserBasicManager: UserPreferencesStore {

    var userId: Int? = null

    /** The signed-in user's id, in the call form the view models use. */
    fun currentUserId(): Int? = userId

    /** The signed-in user's id, null when no session is open (the community search pages by it). */
    fun isSessionActive(): Int? = userId
    var hasBasicData: Boolean = false
    var isBanned: Boolean = false
    abstract val accountFlow: Flow<Int?>

    /**
     * A null user resets userId to null; comparing with true turns null results into false, so
     * both flags clear.
     */
    private fun applyUser(user: User?) {
        this.userId = user?.id
        this.isBanned = user?.isPinned() == true
        this.hasBasicData = user?.isFlagged() == true
    }

    override fun setUser(user: User, expanded: List<Expand>?) {
        applyUser(user)
    }

    override fun flush() {
        applyUser(user = null)
    }

    override fun toString(): String {
        return "UserBasicManager(" +
                "hasBasicData=$hasBasicData, " +
                "isBanned=$isBanned, " +
                "userId=$userId" +
                ")"
    }
}
