package com.braredor.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.User
import com.braredor.data.model.ApiError
import kotlinx.coroutines.launch

/**
 * The legacy subscribe flow's user and coupon. The user is loaded through loadUser (the user
 * repository's call) when the model is made; refreshUser reloads it, when auto refresh is off only on demand.
 */
class PlanViewModel(private val loadUser: suspend () -> User?) : ViewModel() {
    val coupon = MutableLiveData<Coupon?>()
    val user = MutableLiveData<User?>()
    val errorMessage = MutableLiveData<String?>()
    val error = MutableLiveData<ApiError?>()

    private var autoRefreshing = true

    init {
        refreshUser()
    }

    fun setAutoRefresh(enabled: Boolean) {
        autoRefreshing = enabled
        if (enabled) refreshUser()
    }

    fun refreshUser() {
        viewModelScope.launch {
            runCatching { loadUser() }
                .onSuccess { user.value = it }
                .onFailure { errorMessage.value = it.message }
        }
    }
}
