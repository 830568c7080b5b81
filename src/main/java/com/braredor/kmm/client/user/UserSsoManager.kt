/*
 * Holds the signed-in user's facebookId and publishes it through a shared flow that replays the
 * latest value. setUser copies the id from every user, whatever the expand list, and flush clears
 * it to null. The field changes at once, but the emit runs in a coroutine on UserClient.scope, so
 * collectors can see the change a little later.
 */
package com.braredor.kmm.client.user

import facebookconnect.ConnectRepository
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.expand.Expand
import model.InfoRequest
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class UserSsoManager(connectRepository: ConnectRepository, private val preferences: DataStore<Preferences>) : UserPreferencesStore {

    var facebookId: String? = null

    /**
     * With replay = 1 a late collector gets only the last id, including a null from flush.
     */
    private val facebookIdFlow: MutableSharedFlow<String?> = MutableSharedFlow(replay = 1)
    val facebookIdStateFlow: Flow<String?> = facebookIdFlow

    private fun updateFacebookId(id: String?) {
        facebookId = id
        UserClient.scope.launch {
            facebookIdFlow.emit(id)
        }
    }

    override fun setUser(user: InfoRequest, expandList: List<Expand>?) {
        updateFacebookId(user.facebookId)
    }

    override fun flush() {
        updateFacebookId(null)
    }

    override fun toString(): String {
        return "UserSSOManager(facebookId=$facebookId)"
    }
}
