/*
 * Holds the current user's badge trust and broadcasts each change to subscribers. The value is set
 * from user payloads that carry a badge trust expand, or from badge repository results that match
 * the basic manager's user id. After every repository result, the subclass's writePreferences runs
 * inside a DataStore edit.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.badge.repository.BadgeRepository
import app.expand.BadgeTrustExpand
import app.expand.Expand
import app.model.BadgeTrust
import app.model.User
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class UserBadgeTrustManager(
                                      badgeRepository: BadgeRepository,
                                      basicManager: UserBasicManager,
                                      private val preferences: DataStore<Preferences>) : UserPreferencesStore
{
    // badge trust -------------------------------------------------------
    var badgeTrustId: String? = null

    // Replay of one lets a late collector still receive the latest value, including null after a
    // flush.
    private val badgeTrustEvents = MutableSharedFlow<BadgeTrust?>(replay = 1)
    val badgeTrustUpdates: Flow<BadgeTrust?> = badgeTrustEvents

    var badgeTrust: BadgeTrust? = null
        // Setting keeps badgeTrustId in step and emits from a coroutine launched on the client
        // scope, so collectors see the value only after the setter returns.
        private set(value) {
            field = value
            badgeTrustId = value?.id
            UserClient.scope.launch {
                badgeTrustEvents.emit(value)
            }
        }

    init {

        badgeRepository.resultFlow()
            .onEach {
                    // The cast accepts a null payload; such results, and results for another
                    // user's id, leave the stored value unchanged.
                    val badgeTrust = it.data as BadgeTrust?
                    if (badgeTrust != null && it.parameter == basicManager.userId) {
                        updateBadgeTrust(badgeTrust)
                    }
            }
            .onEach {
                // Runs for every repository result, whether or not the value above changed.
                preferences.edit { mutablePreferences ->
                    writePreferences(mutablePreferences)
                }
            }
            .launchIn(UserClient.scope)
    }

    private fun updateBadgeTrust(badgeTrust: BadgeTrust) {
        this.badgeTrust = badgeTrust
    }

    override fun setUser(user: User, expands: List<Expand>?) {
        expands?.forEach { expand ->
            when (expand) {
                is BadgeTrustExpand -> {
                    // A user without badge trust sets null here, which clears the id and emits
                    // null; a null expands list changes nothing.
                    badgeTrust = user.badgeTrust
                }
            }
        }
    }

    override fun flush() {
        badgeTrust = null
    }

    override fun toString(): String {
        return "UserBadgeTrustManager(badgeTrustId=$badgeTrustId)"
    }

    abstract override suspend fun writePreferences(preferences: MutablePreferences)
}
