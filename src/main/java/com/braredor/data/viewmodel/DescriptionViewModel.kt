package com.braredor.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.User
import com.braredor.model.api.Resource
import kotlinx.coroutines.launch
import user.UserRepository

/** The results of the description put (DocumentUploadViewModel.saveDescription), with the user's id as their data. */
class DescriptionViewModel(userRepository: UserRepository) : ViewModel() {
    private val result = MutableLiveData<Resource<Int>?>()

    val descriptionResult: LiveData<Resource<Int>?> get() = result

    init {
        viewModelScope.launch {
            userRepository.putFlow.collect {
                result.value = Resource(it.status, (it.data as? User)?.id ?: it.parameterAsInt, error = it.error?.type)
            }
        }
    }
}
