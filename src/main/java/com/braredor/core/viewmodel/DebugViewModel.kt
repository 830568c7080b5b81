package com.braredor.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.DataResource
import com.braredor.core.model.CommunityModel
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionLoginWithIdParams
import com.braredor.manager.UserSessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import user.UserRepository
import user.currentUserResource
import user.loginWithIdResource

/**
 * The debug screen's "connect as id": logs in as another user, then reads the signed-in account
 * again. connected gets the account of the login, connectId the account read afterwards.
 */
class DebugViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val connected = MutableLiveData<CommunityModel?>()
    private val connectId = MutableLiveData<CommunityModel?>()
    private val errors = MutableLiveData<String?>()

    init {
        collectInto(userRepository.loginWithIdResource(), connected)
        collectInto(userRepository.currentUserResource(), connectId)
    }

    private fun collectInto(flow: Flow<DataResource>, target: MutableLiveData<CommunityModel?>) {
        viewModelScope.launch {
            flow.collect { resource ->
                when (resource.status) {
                    DataResource.Status.SUCCESS -> target.value = resource.data as? CommunityModel
                    DataResource.Status.ERROR -> errors.value = resource.error?.type?.toString() ?: "Error"
                    else -> Unit
                }
            }
        }
    }

    fun connectToId(id: Int) {
        viewModelScope.launch { userRepository.loginWithId(ActionLoginWithIdParams(id)) }
    }

    /** Reads the signed-in user again. */
    fun refreshUser() = UserSessionManager.refresh()

    fun connectedLiveData(): LiveData<CommunityModel?> = connected

    fun connectIdLiveData(): LiveData<CommunityModel?> = connectId

    /** The error texts of both requests. */
    fun userLiveData(): LiveData<String?> = errors
}
