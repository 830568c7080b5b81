/*
 * Keeps the user's current charter in memory and republishes it on a flow that replays the latest
 * value, including null after a flush. It takes new values from the charter repository's results,
 * collected on UserClient.scope from construction on, and from setUser and flush. After each
 * repository result the state is saved through the subclass's writePreferences inside a DataStore
 * edit.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.expand.CharterExpand
import app.expand.Expand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.model.Charter
import app.model.User
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.repository.charter.ChartRepository

abstract class UserCharterManager(
    charterRepository: ChartRepository,
    private val preferences: DataStore<Preferences>
) : UserPreferencesStore {
    var charterId:Int? = null
    var charter: Charter? = null
        private set

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent charter
     * right away.
     */
    private val charterFlowMutable = MutableSharedFlow<Charter?>(replay = 1)
    val charterFlow: Flow<Charter?> = charterFlowMutable

    init {
        // The second onEach runs for every result, loading ones and those without data included,
        // because return@onEach only ends the first lambda.
        charterRepository.results
            .onEach { dataResource ->
                if(dataResource.isLoading()) return@onEach
                val newCharter = dataResource.data as Charter? ?: return@onEach
                charter = newCharter
                charterId = newCharter.id
                // Emitting in its own coroutine keeps this collector from waiting on subscribers.
                UserClient.scope.launch { charterFlowMutable.emit(newCharter) }
            }.onEach { preferences.edit { writePreferences(it) } }
            .launchIn(UserClient.scope)
    }

    // Stores the charter, its id, and publishes it to charterFlow.
    private fun updateCharter(newCharter: Charter?) {
        charter = newCharter
        charterId = newCharter?.id
        UserClient.scope.launch { charterFlowMutable.emit(newCharter) }
    }

    /**
     * Only a CharterExpand in expands triggers the update. A null user.charter clears the state.
     */
    override fun setUser(user: User, expands: List<Expand>?) {
        expands?.forEach {
            if(it is CharterExpand) {
                updateCharter(user.charter)
            }
        }
    }

    /**
     * Clears the charter and emits null, but writes nothing to preferences.
     */
    override fun flush() {
        updateCharter(null)
    }

    abstract override suspend fun writePreferences(preferences: MutablePreferences)

    override fun toString(): String {
        return "UserCharterManager(charterId=$charterId)"
    }

}
