package com.braredor.data.viewmodel.community.friend

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.network.ReviewService
import app.network.VehicleService
import com.braredor.core.viewmodel.community.relation.RelationPage
import com.braredor.core.viewmodel.community.relation.UserPages
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.community.friend.UserListType
import com.braredor.ui.list.user.UserContent
import com.braredor.ui.list.user.row.UserRowItem
import kotlinx.coroutines.launch

/**
 * The friend lists' pages: community friends (/community/friends), friends (/friends), friends
 * in common with the user (/user/{id}/common_friends) and the user's godparents.
 */
class FriendPages(private val friends: VehicleService, private val godparents: ReviewService) : UserPages() {
    fun setup(type: UserListType, userId: Int) = setup(type to userId) { params ->
        when (type) {
            UserListType.Default -> friends.listVehicles(params)
            UserListType.Second -> friends.inspectVehicle(params)
            UserListType.Third -> friends.updateVehicle(userId, params)
            UserListType.Fourth -> godparents.editReview(userId, params)
        }
    }
}

/** Loads the list's pages: the first, again on reload, the next after a user. */
class CommunityFriendViewModel(private val pages: FriendPages) : ViewModel() {
    fun init(type: UserListType, userId: Int) {
        pages.setup(type, userId)
        if (pages.page.value == null) reload()
    }

    fun reload() = load(null)

    fun loadMore(afterId: Int) = load(afterId)

    private fun load(afterId: Int?) {
        if (pages.page.value?.loading == true) return
        viewModelScope.launch { pages.load(afterId) }
    }
}

/** The pages as they come. */
class CommunityFriendDetailViewModel(private val pages: FriendPages) : ViewModel() {
    fun init(type: UserListType, userId: Int) = pages.setup(type, userId)

    fun source(): LiveData<RelationPage?> = pages.page
}

/** Turns the pages into the screen's states, rows and messages. */
class CommunityFriendListViewModel : ViewModel() {
    fun bind(source: LiveData<RelationPage?>, owner: LifecycleOwner) = FriendState(source)
}

class FriendState(source: LiveData<RelationPage?>) {
    private var rows: List<Any> = emptyList()
    private val state = MediatorLiveData<ContentState<List<Any>>>()
    private val messages = MediatorLiveData<Int?>()

    init {
        state.addSource(source) { page ->
            if (page == null) return@addSource
            val newRows: List<Any> = page.users.map { UserRowItem(UserContent(it)) } +
                if (page.hasMore && page.users.isNotEmpty()) listOf(MORE_ROW) else emptyList()
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                val old = rows
                override fun getOldListSize() = old.size
                override fun getNewListSize() = newRows.size
                override fun areItemsTheSame(o: Int, n: Int) = old[o] == newRows[n]
                override fun areContentsTheSame(o: Int, n: Int) = old[o] == newRows[n]
            })
            rows = newRows
            state.value = when {
                page.loading && newRows.isEmpty() -> ContentState.Loading
                page.errorRes != null && newRows.isEmpty() -> ContentState.Error(page.errorRes)
                else -> ContentState.Loaded(newRows, diff)
            }
        }
        messages.addSource(source) { page -> if (page?.errorRes != null && page.users.isNotEmpty()) messages.value = page.errorRes }
    }

    fun state(): LiveData<ContentState<List<Any>>> = state
    fun message(): LiveData<Int?> = messages

    companion object {
        const val MORE_ROW = "more"
    }
}
