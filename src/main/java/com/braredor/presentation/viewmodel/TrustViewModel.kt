package com.braredor.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.ProfileState
import app.errors.RepositoryError
import app.fetch.DataResource
import app.model.Badge
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.presentation.model.TrustState
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import user.UserRepository

/** The trust badges of a user, read from the user fetched with its badges. */
class TrustViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val trustState = MutableLiveData<TrustState?>()
    private val error = MutableLiveData<RepositoryError?>()
    private var userId: Int? = null

    val state: LiveData<TrustState?> get() = trustState
    /** The error of the user's request. */
    val discountError: LiveData<RepositoryError?> get() = error

    init {
        viewModelScope.launch {
            merge(userRepository.idFlow, userRepository.meFlow).collect { resource ->
                val user = resource.data as? User
                when {
                    resource.status == DataResource.Status.ERROR -> error.value = resource.error
                    resource.status == DataResource.Status.SUCCESS && user != null && user.id == userId ->
                        trustState.value = TrustState(user.id, user.badgeTrust?.badges.orEmpty().filterIsInstance<Badge>().map(ProfileState::stateOf))
                }
            }
        }
    }

    fun setUserId(userId: Int) {
        this.userId = userId
        viewModelScope.launch { userRepository.fetchId(UserRepositoryConfig.GetUserIdParam(userId, UserRepositoryConfig.expandConfig)) }
    }
}
