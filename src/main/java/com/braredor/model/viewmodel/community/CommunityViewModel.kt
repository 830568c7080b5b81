/*
 * Gathers pages of users from DataResource results into one list and publishes it as DataStore2
 * snapshots through liveData. Subclasses set currentPage and pass each result to dispatchResource,
 * which does its work on the disk executor, so items and totalCount are changed only there. A
 * result counts only if its parameter equals currentPage and its expand matches the front of some
 * category; a result without pageId starts the list over. The legacy list's counters and user
 * lists are separate state, and refresh republishes them on the calling thread.
 */
package com.braredor.model.viewmodel.community

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fetch.DataResource
import app.model.InfoList
import app.model.User
import app.state.AppExecutors
import app.state.DataStore2
import app.errors.RepositoryError
import com.braredor.model.api.DRStatus
import sorting.UserSorter

abstract class CommunityViewModel(
    private val appExecutors: AppExecutors,
) : ViewModel() {
    protected val items = ArrayList<User>()
    protected val filterIds = ArrayList<Int>()
    protected val categories = CommunityConfigs.INSTANCE.primaryItems

    private val options = CommunityConfigs.INSTANCE.secondaryItems

    protected val liveData: MutableLiveData<DataStore2> = MediatorLiveData()
    protected var currentPage = 0

    protected var totalCount = 0

    protected fun dispatchResource(resource: DataResource?) {
        if(resource == null) {
            return
        }
        runOnExecutor {
            // A result for a page other than currentPage is stale and is dropped.
            if(resource.parameter != currentPage) {
                return@runOnExecutor
            }
            val infoList = resource.data as InfoList?
            if(!categories.any {
                it.front == resource.expand
            }) {
                return@runOnExecutor
            }
            // No pageId marks a first page, so the list restarts and takes the result's total, or
            // 0 when the result has no data.
            if(resource.pageId == null) {
                items.clear()
                totalCount = infoList?.totalCount?: 0
            }
            (infoList?.data as List<User>?)?.filter { user->
               items.none {
                   it.id == user.id
               } && filterIds.none { it == user.id }
            }?.forEach { user ->
                items.add(user)
            }
            UserSorter.sortUsers(items)
            // Order matters: LOADING wins first. After that, a full list (totalCount 20, 20 items)
            // is partial even on SUCCESS or ERROR. With totalCount 30 and 20 items, SUCCESS gives
            // success and ERROR gives error with the rows kept, while any other status posts
            // nothing.
            val store =  if(resource.status == DataResource.Status.LOADING) {
                DataStore2.factory.loading(items.toList())
            } else if(totalCount <= items.size) {
                DataStore2.factory.partial(items.toList())
            } else if(resource.status == DataResource.Status.SUCCESS) {
                DataStore2.factory.success(items.toList())
            } else if(resource.status == DataResource.Status.ERROR) {
                DataStore2.factory.error(items.toList(), resource.error)
            } else return@runOnExecutor
            // postValue hands the snapshot to the main thread, and each store holds its own copy
            // of items.
            liveData.postValue(store)
        }
    }

    // The legacy community list's state (CommunityListFragment): counts and users of each section,
    // the social connections' states, errors and the loaders to hide.
    protected var userId = 0
        private set
    private var needsRefresh = false
    private var animateBuilding = true
    val pendingCount = MutableLiveData<Int>()
    val suggestedCount = MutableLiveData<Int>()
    val invitedCount = MutableLiveData<Int>()
    val caretakerCount = MutableLiveData<Int>()
    val suggestedUsers = MutableLiveData<List<User>>()
    val invitedUsers = MutableLiveData<List<User>>()
    val caretakers = MutableLiveData<List<User>>()
    val connectGdC = MutableLiveData<DRStatus>()
    val connectFB = MutableLiveData<DRStatus>()
    val errors = MutableLiveData<RepositoryError?>()
    val hideSpinnerEvent = MutableLiveData<Unit>()
    val hideProgressEvent = MutableLiveData<Unit>()
    var referralRewards = 0

    fun setUserId(id: Int) {
        // Only a changed id refreshes the sections.
        if (id != userId) {
            userId = id
            refresh()
        }
    }

    /** Publishes the sections again (the caretakers last: their observer ends the pull-to-refresh). */
    open fun refresh() {
        needsRefresh = false
        // Each LiveData is set again even when unchanged, so its observers fire; a missing value
        // becomes 0 or an empty list.
        listOf(pendingCount, suggestedCount, invitedCount, caretakerCount).forEach { it.value = it.value ?: 0 }
        listOf(suggestedUsers, invitedUsers).forEach { it.value = it.value ?: emptyList() }
        caretakers.value = caretakers.value ?: emptyList()
        hideSpinnerEvent.value = Unit
        hideProgressEvent.value = Unit
    }

    /** Marks the list stale; it is published again at once. */
    fun setNeedsRefresh(value: Boolean) {
        needsRefresh = value
        if (needsRefresh) refresh()
    }

    fun shouldAnimateBuilding() = animateBuilding

    fun setShouldAnimateBuilding(value: Boolean) {
        animateBuilding = value
    }

    companion object {
        fun CommunityViewModel.runOnExecutor(executable: () -> Unit) {
            appExecutors.diskIo().execute(executable)
        }
    }
}
