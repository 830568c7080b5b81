package com.braredor.ui.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import abuse.AbuseRepository
import abuse.postAbuse
import abuse.postAbuseStatus
import com.braredor.kmm.data.config.AbuseRepositoryConfig.PostParam
import com.braredor.model.api.Resource
import kotlinx.coroutines.launch

/**
 * The report dialogs' requests (abuse of a user or a sybebex, an unbooking), posted to /abuse. The
 * results carry the reported user's id as their request id.
 */
class ReportViewModel(private val abuseRepository: AbuseRepository) : ViewModel() {
    private val resource = MutableLiveData<Resource<Any>?>()
    private var requestId = 0

    val reportResource: LiveData<Resource<Any>?> get() = resource

    init {
        viewModelScope.launch {
            abuseRepository.postAbuseStatus().collect {
                resource.value = Resource(it.status, it.data, requestId, error = it.error?.type)
            }
        }
    }

    fun reportUserAbuse(userId: Int, text: String) = post(PostParam(null, null, userId, "[ABUSE]: $text"))

    fun reportSybebexAbuse(sybebexId: Int, userId: Int, text: String) = post(PostParam(sybebexId, null, userId, "[ABUSE]: $text"))

    fun reportUnbook(sybebexId: Int, userId: Int, text: String) = post(PostParam(sybebexId, null, userId, "[UNBOOK]: $text"))

    private fun post(params: PostParam) {
        requestId = params.userId
        viewModelScope.launch { abuseRepository.postAbuse(params) }
    }
}
