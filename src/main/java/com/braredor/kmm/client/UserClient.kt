/*
 * Keeps the signed-in user in memory and in a replaying shared flow. The constructor starts one
 * collector per repository result flow on a shared IO scope. Results that carry a user go to
 * update, and logout, delete or failed auth results go to flush. Both methods set the cached value
 * at once, then under one mutex emit it, hand it to every preferences store and persist the
 * stores, so these writes never overlap. A new positive account id on the basic manager triggers a
 * fetch of that user.
 */
package com.braredor.kmm.client

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserPreferencesStore
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import facebookconnect.ConnectRepository
import app.expand.Expand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.model.User
import user.UserRepository
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.fetch.DataResource.Companion.isError

abstract class UserClient(
    connectRepository: ConnectRepository,
    userRepository: UserRepository,
    private val cookiesStorage: DataStoreCookiesStorage,
    private val managers: List<UserPreferencesStore>,
    private val preferences: DataStore<Preferences>,
) {

    companion object {
        /**
         * Shared by all instances; its SupervisorJob keeps one failing collector from cancelling
         * the others, and nothing here cancels it.
         */
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    /**
     * Set synchronously by update and flush, so data shows the latest call before the locked emit
     * has run.
     */
    private var currentData: User? = null
    private val updates = Mutex()
    /**
     * replay = 1 gives late collectors the last user, or null after a flush; before any emit they
     * get nothing.
     */
    private val mutableDataFlow = MutableSharedFlow<User?>(replay = 1)
    val dataFlow = mutableDataFlow as Flow<User?>
    val data: User? get() = currentData

    init {
        // Each flow is only built here and started by launchIn below; a result without a User
        // payload is skipped.
        listOf(
            merge(
                userRepository.meFlow,
                userRepository.loginWithIdFlow,
                connectRepository.flow
            ).onEach {
                (it.data as? User)?.let { user -> update(user, expand = it.expand?.expands?.filterNotNull()) } ?: return@onEach
            },

            userRepository.putFlow.onEach {
                // Put results apply only when a basic manager exists and already holds a user id.
                val manager = managers.filterIsInstance<UserBasicManager>().firstOrNull() ?: return@onEach
                manager.userId ?: return@onEach
                (it.data as? User)?.let { user -> update(user, expand = it.expand?.expands?.filterNotNull()) }
            },

            userRepository.idFlow.onEach {
                val manager = managers.filterIsInstance<UserBasicManager>().firstOrNull() ?: return@onEach
                manager.userId ?: return@onEach
                // Fetches of other users are ignored: only a result whose parameter equals the
                // stored id, say 42 and 42, replaces the user.
                if (it.parameter != manager.userId) return@onEach
                (it.data as? User)?.let { user -> update(user, expand = it.expand?.expands?.filterNotNull()) }
            },

            userRepository.authWithFirebaseFlow.onEach {
                when (it.status) {
                    DataResource.Status.SUCCESS -> {
                        (it.data as? User)?.let { value -> update(value, expand = it.expand?.expands?.filterNotNull()) }
                    }
                    // A JOB_SCHEDULER or ERROR result clears the user like a logout; loading and
                    // other statuses are ignored.
                    DataResource.Status.JOB_SCHEDULER,
                    DataResource.Status.ERROR -> { flush() }
                    else -> {}
                }
            },

            userRepository.phoneVerifyFlow.onEach {
                when (it.status) {
                    DataResource.Status.SUCCESS -> {
                        (it.data as? User)?.let { user -> update(user, expand = it.expand?.expands?.filterNotNull()) }
                    }
                    else -> {}
                }
            },

            userRepository.logoutFlow.onEach {
                // Only the final result counts: a logout that succeeds and one that fails both
                // clear the user.
                if (it.isLoading()) return@onEach
                flush()
            },

            userRepository.deleteFlow.onEach {
                // A refused delete (user.delete_not_allowed) leaves the account and its user: it flushed them too.
                if (it.isLoading() || it.isError()) return@onEach
                flush()
            }

        ).forEach { flow -> flow.launchIn(scope) }

        // first() throws at construction if no basic manager is given. drop(1) skips the first
        // value, distinctUntilChanged drops repeats and FilteredFlow drops ids up to zero, so
        // going from 5 to 7 fetches user 7 once.
        FilteredFlow(
            managers
                .filterIsInstance<UserBasicManager>()
                .first()
                .accountFlow
                .drop(1)
                .distinctUntilChanged()
                .filterNotNull()
        )
            .onEach { userRepository.fetchMe(UserRepositoryConfig.GetUserMeParam(userId = it)) }
            .launchIn(scope)
    }

    /**
     * Clears memory at once, then under the lock emits null, resets each manager and its stored
     * preferences, and clears the cookie session.
     */
    private fun flush() {
        Logger.d("Client -> User -> Flush")
        currentData = null
        // UNDISPATCHED starts on the caller's thread, so the lock is requested in call order.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { updates.withLock {
            mutableDataFlow.emit(null)
            managers.forEach { manager ->
                manager.flush()
            }
            // A single edit call applies every manager's clear in one DataStore transaction.
            preferences.edit { prefs ->
                managers.forEach { manager ->
                    manager.clearPreferences(prefs)
                }
            }
            cookiesStorage.clearSession()
        } }
    }
    fun update(
        data: User,
        expand: List<Expand>?
    ) {
        Logger.d("Client -> User -> Update")
        currentData = data
        // The users apply in the order they came (a cached user before the network's): each takes the lock in its turn.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { updates.withLock {
            // Collectors see the user before the managers and stored preferences have caught up.
            mutableDataFlow.emit(data)
            managers.forEach { manager ->
                manager.setUser(data, expand)
            }
            preferences.edit { prefs ->
                managers.forEach { manager ->
                    manager.writePreferences(prefs)
                }
            }
        } }
    }
}
