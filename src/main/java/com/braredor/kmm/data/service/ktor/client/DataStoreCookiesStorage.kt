package com.braredor.kmm.data.service.ktor.client

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Only the "session" cookie is persisted; other names are ignored, and it is returned for every
 * URL.
 */
class DataStoreCookiesStorage constructor(
    private val preferences: DataStore<Preferences>,
    private val defaultSession: String?
) : CookiesStorage {

    private val sessionKey = stringPreferencesKey("cookie_session_value")

    /**
     * Serializes store access and cachedSession updates across concurrent calls.
     */
    private val mutex = Mutex()

    var cachedSession: String? = null
        private set

    suspend fun clearSession() {
        mutex.withLock {
            preferences.edit { preferences ->
                preferences.remove(sessionKey)
            }
            // Cleared after the store edit, so a failing edit keeps the old cache.
            cachedSession = null
        }
    }

    override fun close() {
        /* no-op */
    }

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        mutex.withLock {
            when (cookie.name) {
                "session" -> {
                    preferences.edit { preferences ->
                        preferences[sessionKey] = cookie.value
                    }
                    cachedSession = cookie.value
                }
            }
        }
    }

    override suspend fun get(requestUrl: Url): List<Cookie> {
        // A stored value wins over the session this storage last set or read, then defaultSession: a read racing
        // another edit of the store can miss the key (DataStore 1.1.7's FileStorage swaps its file in by Files.move
        // without ATOMIC_MOVE, which unlinks the old file before the rename, and a read in that gap finds no file and
        // gives empty preferences). A blank value yields no cookie and leaves cachedSession unchanged.
        return mutex.withLock {
            val cookieValue = preferences.data
                .map { preferences ->
                    preferences[sessionKey]
                }.first() ?: cachedSession ?: defaultSession

            when (cookieValue) {
                null -> return@withLock emptyList()
                else -> when {
                    cookieValue.isBlank() -> return@withLock emptyList()
                    else -> {
                        cachedSession = cookieValue
                        return@withLock listOf(Cookie("session", cookieValue))
                    }
                }
            }
        }
    }
}
