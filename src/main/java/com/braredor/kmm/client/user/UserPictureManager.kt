/*
 * Keeps the user's picture list and current picture id in step with a picture repository, and
 * republishes each list change on a replaying shared flow. The init block subscribes to five
 * repository sources on UserClient.scope: get, user and refresh merged, batch post, put, and
 * delete. Each source filters the result, rebuilds the list through updatePictures, and then
 * persists state through the subclass's writePreferences inside a DataStore edit. setUser and
 * flush seed or clear the same state directly.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.expand.Expand
import app.expand.PictureExpand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.fetch.DataResource.Companion.isNotSuccess
import app.fetch.DataResource2
import app.fetch.DataResource2.Companion.isNotSuccess
import app.model.InfoList
import app.model.Picture
import app.model.User
import app.picture.repository.PictureRepository2
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.data.config.PictureRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class UserPictureManager(
    pictureRepository: PictureRepository2,
    basicManager: UserBasicManager,
    private val preferences: DataStore<Preferences>,
) : UserPreferencesStore {

    /**
     * Only updatePictures assigns this, and it always replaces the whole list.
     */
    var pictures: List<Picture> = emptyList()
        private set
    /**
     * Set by repository results, setUser and flush. It is null after flush or once a delete leaves
     * no pictures.
     */
    var currentPictureId: Int? = null

    /** The current picture's id, under the name the community scan screen reads. */
    val pictureId: Int? get() = currentPictureId

    /**
     * With replay = 1, a collector that subscribes late still receives the latest list.
     */
    private val mutablePictures: MutableSharedFlow<List<Picture>> = MutableSharedFlow(replay = 1)
    val pictureFlow: Flow<List<Picture>> = mutablePictures

    init {
        pictureRepository.getFlow
            .onEach { resource ->
                if (resource.isLoading()) return@onEach
                val data = resource.data ?: return@onEach
                // Results fetched for another user id are skipped, so they cannot overwrite this
                // user's list.
                if (resource.parameter != basicManager.userId) return@onEach
                // Data that is not an InfoList clears the list instead of leaving it unchanged.
                updatePictures((data as? InfoList)?.data?.filterIsInstance<Picture>() ?: listOf())
            }
            .onEach {
                // This step runs for every element, including those the previous lambda left with
                // return@onEach, so preferences are written even when nothing changed.
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)

        merge(pictureRepository.userPicturesFlow(), pictureRepository.userRefreshFlow())
            .onEach { resource ->
                if (resource.isNotSuccess()) return@onEach
                val data = resource.data as? User ?: return@onEach

                // The id is updated before the pictures check, so a User with null pictures still
                // changes the current id while keeping the list.
                currentPictureId = data.currentPictureId
                val list = data.pictures?.data?.filterIsInstance<Picture>() ?: return@onEach
                updatePictures(list)
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)

        pictureRepository.postBatchFlow
            .onEach { resource ->
                if (resource.isNotSuccess()) return@onEach
                val data = resource.data as? Picture ?: return@onEach
                // Dropping any entry with the same id makes a re-posted picture replace itself
                // rather than duplicate. With [1,2] and a post of 2, the result is [1,2], or [2,1]
                // when it is the default.
                val oldPictures = pictures.filter { it.id != data.id }
                // The request must be PostParams2, as the cast throws for any other type.
                val param = resource.request as PictureRepositoryConfig.PostParams2
                // A default picture goes first and becomes the current one
                if (param.isDefault) {
                    updatePictures(listOf(data) + oldPictures)
                    currentPictureId = data.id
                } else {
                    updatePictures(oldPictures + listOf(data))
                }
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)

        pictureRepository.putFlow
            .onEach { resource ->
                if (resource.isNotSuccess()) return@onEach
                val data = resource.data as? Picture ?: return@onEach
                val oldPictures = pictures.filter { it.id != data.id }
                // An updated picture always moves to the front and becomes current.
                updatePictures(listOf(data) + oldPictures)
                currentPictureId = data.id
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)

        pictureRepository.deleteFlow
            .onEach { resource ->
                if (resource.isNotSuccess()) return@onEach
                val id = resource.parameter as? Int ?: return@onEach
                val newList = pictures.toMutableList()
                newList.removeAll { it.id == id }
                updatePictures(newList)
                // The removed picture was the current one: fall back to the first remaining
                if (currentPictureId == id) {
                    // With [3,5,7], current 3 and a delete of 3, the result is [5,7] with current
                    // 5. Deleting the last picture gives null.
                    currentPictureId = newList.firstOrNull()?.id
                }
            }
            .onEach {
                preferences.edit {
                    writePreferences(it)
                }
            }
            .launchIn(UserClient.scope)
    }

    private fun updatePictures(list: List<Picture>) {
        // Stores a fresh copy of the caller's list.
        pictures = list.toMutableList()
        // The emit is launched, not awaited, so the pictures field changes at once while
        // collectors receive the list later.
        UserClient.scope.launch {
            mutablePictures.emit(list)
        }
    }

    abstract override suspend fun writePreferences(preferences: MutablePreferences)

    abstract fun storedPictureFlow(): Flow<*>

    override fun setUser(user: User, expands: List<Expand>?) {
        // Only a PictureExpand replaces the list. Null expands keep it, but the current id is
        // always taken from user, before the list is emitted: pictureFlow's collectors read it.
        currentPictureId = user.currentPictureId
        expands?.forEach {
            when (it) {
                is PictureExpand -> {
                    @Suppress("UNCHECKED_CAST")
                    val list = user.pictures?.data as List<Picture>? ?: listOf()
                    updatePictures(list)
                }
            }
        }
    }

    /**
     * Clears state without writing preferences; only the repository handlers persist.
     */
    override fun flush() {
        updatePictures(listOf())
        currentPictureId = null
    }

    override fun toString(): String {
        return "UserPictureManager(currentPictureId=$currentPictureId, pictures=$pictures)"
    }
}
