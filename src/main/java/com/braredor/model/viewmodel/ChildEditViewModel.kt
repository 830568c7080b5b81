/*
 * Holds the form fields for creating or editing a child and sends them to the child repository.
 * save checks the name and birth date, then launches a put when childId is nonzero or a post
 * otherwise, and marks state as LOADING. Results return through the childListFlow and
 * postResultFlow that init merges and collects: each emission updates state, passes errors to
 * reportError with request, and on success emits the child. clearForm resets the fields and
 * childId, so the next save creates a new child.
 */
package com.braredor.model.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.errors.RepositoryError
import app.fetch.DataResource
import app.model.Child
import app.state.AppExecutors
import app.state.reportError
import app.user.UserRepository2
import child.repository.ChildRepository

import com.braredor.kmm.data.config.ChildRepositoryConfig
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.manager.UserSessionManager
import app.time.DateTimeMapper
import com.braredor.util.emitEvent

import java.io.File
import java.util.Date

import resources.StringIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChildEditViewModel(
    application: Application,
    private val appExecutors: AppExecutors,
    private val childRepo: ChildRepository,
    private val userRepo: UserRepository2,
) : AndroidViewModel(application) {
    val name = MutableLiveData<String?>()
    val birthDate = MutableLiveData<Date?>()
    val photo = MutableLiveData<File?>()
    val state = MutableLiveData<DataResource.Status?>()
    val request = MutableLiveData<RepositoryError?>()
    val child = MutableLiveData<Child?>()
    val errorMessage = MutableLiveData<String>()
    val saved = MutableLiveData<Int?>()

    /**
     * Zero means no existing child, so save posts a new one; any other value makes save update
     * that id.
     */
    var childId: Int = 0
    /**
     * Read from the session on every access, so it follows the current user; it falls back to 0
     * when there is no user id.
     */
    private val familyId: Int get() = UserSessionManager.settingsRepository.currentUserId() ?: 0

    fun clearForm() {
        name.value = null
        birthDate.value = null
        saved.value = null
        photo.value = null
        state.value = null
        childId = 0
    }

    fun save() {
        // Blocks a second save while one is in flight; the guard lifts only when the collector in
        // init writes a new status.
        if (state.value == DataResource.Status.LOADING) return
        val context = getApplication<Application>()
        // A null or whitespace-only name counts as missing and stops the save before any request.
        val name = this.name.value.orEmpty()
        if (name.isBlank()) {
            errorMessage.emitEvent(context.getString(StringIds.childNameMissing))
            return
        }
        // A missing birth date also stops the save, after its message is emitted to errorMessage.
        val birthDate = this.birthDate.value ?: run {
            errorMessage.emitEvent(context.getString(StringIds.childBirthDateMissing))
            return
        }
        viewModelScope.launch {
            // An existing child is updated, otherwise a new one is created
            if (childId != 0) {
                // The photo file is read into bytes here, inside the coroutine; a null photo sends
                // null bytes.
                childRepo.put(
                    ChildRepositoryConfig.ChildPutParams(
                        childId,
                        familyId,
                        name,
                        DateTimeMapper.fromMillis(birthDate.time),
                        photo.value?.readBytes(),
                    )
                )
            } else {
                childRepo.post(
                    ChildRepositoryConfig.ChildPostParams(
                        familyId,
                        name,
                        DateTimeMapper.fromMillis(birthDate.time),
                        photo.value?.readBytes()
                    )
                )
            }
        }
        // Marks the request as in flight so the guard at the top of save applies.
        state.value = DataResource.Status.LOADING
    }

    /**
     * Acts on the given id, not the childId field, and leaves state unchanged.
     */
    fun deleteChild(childId: Int) {
        viewModelScope.launch {
            childRepo.delete(ChildRepositoryConfig.DeleteParams(familyId, childId))
        }
    }

    private val config = HomeRepositoryConfig.defaultBsDaysConfig

    init {
        // Both flows share one handler, so a list refresh can end the LOADING state as well as a
        // post result; only a Child payload on SUCCESS is emitted to child.
        merge(childRepo.childListFlow, childRepo.postResultFlow).onEach { child ->
            state.value = child.status
            reportError(appExecutors, child, request)
            if (child.status == DataResource.Status.SUCCESS) {
                (child.data as? Child)?.let { this.child.emitEvent(it) }
            }
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)
    }
}
