/*
 * Keeps the user's current control panel in memory and broadcasts each change through a shared
 * flow that replays the latest value. The panel is set from a user loaded with a control-panel
 * expand, cleared by flush, and updated from repository get, put and post results. After each
 * repository result, the subclass's writePreferences runs inside a data store edit. Emissions are
 * launched on UserClient.scope, so subscribers receive them asynchronously after the fields are
 * set.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.controlpanel.repository.ControlPanelRepository
import app.expand.ControlPanelExpand
import app.expand.Expand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isNotSuccess
import app.model.ControlPanel
import app.model.User
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class UserControlPanelManager(
  controlPanelRepository: ControlPanelRepository,
  private val dataStore: DataStore<Preferences>,
) : UserPreferencesStore {

  var controlPanelId: Int? = null

  var controlPanel: ControlPanel? = null
    private set

  /**
   * Replay of 1 gives a new collector the latest panel at once, including null after flush.
   */
  private val controlPanelChanges = MutableSharedFlow<ControlPanel?>(replay = 1)

  val controlPanelChangeFlow: Flow<ControlPanel?> = controlPanelChanges

  private fun publishControlPanel(controlPanel: ControlPanel?) {
    this.controlPanel = controlPanel
    // Overwrites any id set directly on the public controlPanelId, with null when the panel is
    // null.
    this.controlPanelId = controlPanel?.id
    // Launched because emit suspends and this function does not.
    UserClient.scope.launch {
      controlPanelChanges.emit(controlPanel)
    }
  }

  override fun setUser(user: User, expands: List<Expand>?) {
    // Null or unmatched expands leave the panel unchanged; a null user.controlPanel clears it.
    expands?.forEach { expand ->
      if (expand is ControlPanelExpand) {
        publishControlPanel(user.controlPanel)
      }
    }
  }

  override fun flush() {
    publishControlPanel(null)
  }

  abstract override suspend fun writePreferences(preferences: MutablePreferences)

  init {
    // Get results with null data keep the current panel, but preferences are still written for
    // every result.
    controlPanelRepository.getFlow
      .onEach { resource -> (resource.data as ControlPanel?)?.let(::publishControlPanel) }
      .onEach { dataStore.edit { writePreferences(it) } }
      .launchIn(UserClient.scope)

    // Put and post results change the panel only when successful, yet preferences are written for
    // every result.
    merge(
      controlPanelRepository.putFlow,
      controlPanelRepository.postFlow,
    ).onEach { resource ->
      if (!resource.isNotSuccess()) {
        (resource.data as ControlPanel?)?.let(::publishControlPanel)
      }
    }
      .onEach { dataStore.edit { writePreferences(it) } }
      .launchIn(UserClient.scope)
  }


  override fun toString(): String {
    return "UserControlPanelManager(controlPanelId=$controlPanelId)"
  }
}
