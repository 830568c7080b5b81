package com.braredor.feature.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the community screens of one activity are showing a search (shared between its fragments). */
class ConnectionViewModel : ViewModel() {
    private val searching = MutableLiveData(false)

    fun searching(): LiveData<Boolean> = searching

    fun setSearching(value: Boolean) {
        searching.value = value
    }

    /** The referral list's name: a search is loading. */
    fun setLoading(value: Boolean) = setSearching(value)
}
