package com.braredor.model.viewmodel.community

import androidx.lifecycle.viewModelScope
import app.model.InfoList
import app.model.User
import app.network.InvoiceService
import app.network.ReviewService
import app.state.AppExecutors
import kotlinx.coroutines.launch

/**
 * The community list's view model, the one the view model factory builds for CommunityViewModel:
 * its team is the user's godparents (/user/{id}/godparents), its invited users the godchildren
 * (/user/{id}/godchildren), its pendings the godchild requests (/pending_godchildren).
 */
class HomeCommunityViewModel(
    appExecutors: AppExecutors,
    private val godparents: ReviewService,
    private val elderels: InvoiceService,
) : CommunityViewModel(appExecutors) {

    override fun refresh() {
        val id = userId
        viewModelScope.launch {
            val params = mapOf<String, Any?>("limit" to PAGE_SIZE)
            list { elderels.listInvoices(params) }?.let { pendingCount.value = it.totalCount ?: it.data.orEmpty().size }
            list { elderels.resendInvoice(id, params) }?.let {
                invitedUsers.value = it.data.orEmpty().filterIsInstance<User>()
                invitedCount.value = it.totalCount ?: invitedUsers.value.orEmpty().size
            }
            list { godparents.editReview(id, params) }?.let {
                caretakers.value = it.data.orEmpty().filterIsInstance<User>()
                caretakerCount.value = it.totalCount ?: caretakers.value.orEmpty().size
            }
            super.refresh()
        }
    }

    /** The list the request answers, null when it fails (the section keeps what it showed). */
    private suspend fun list(request: suspend () -> Any?): InfoList? = runCatching { request() as InfoList }.getOrNull()

    private companion object {
        const val PAGE_SIZE = 20
    }
}
