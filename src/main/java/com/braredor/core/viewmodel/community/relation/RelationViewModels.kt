package com.braredor.core.viewmodel.community.relation

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.model.InfoList
import app.network.BookingService
import app.network.ReviewService
import app.network.VehicleService
import com.braredor.R
import com.braredor.core.model.CommunityModel
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.community.relation.UserListType
import com.braredor.ui.social.item.UserItem
import com.braredor.ui.social.item.blueuser.BlueUser
import kotlinx.coroutines.launch

/**
 * The pages of one user list, fetched after the last user's id (limit / last_id), kept in order
 * without repeats, and published whole after each page.
 */
open class UserPages {
    /** The user the list is about, when the list names one (published with each page). */
    protected var actor: CommunityModel? = null
    private var key: Any? = null
    private var fetch: (suspend (params: Map<String, Any?>) -> Any?)? = null
    private val users = ArrayList<CommunityModel>()
    val page = MutableLiveData<RelationPage?>()

    /** A new key starts the list over with its fetch. */
    fun setup(key: Any, fetch: suspend (params: Map<String, Any?>) -> Any?) {
        if (this.key == key) return
        this.key = key
        this.fetch = fetch
        users.clear()
        actor = null
        page.value = null
    }

    /** Loads the list's own data before its first page. */
    protected open suspend fun loadActor() = Unit

    /** Loads the users after afterId (null: the first page) and publishes the whole list. */
    suspend fun load(afterId: Int?) {
        val fetch = fetch ?: return
        page.value = RelationPage(users.toList(), page.value?.hasMore ?: true, loading = true, actor = actor)
        if (afterId == null && actor == null) loadActor()
        val params = mapOf("limit" to PAGE_SIZE, "last_id" to afterId).filterValues { it != null }
        runCatching { fetch(params) as InfoList }.onSuccess { list ->
            if (afterId == null) users.clear()
            list.data.orEmpty().filterIsInstance<CommunityModel>().filter { user -> users.none { it.id == user.id } }.let(users::addAll)
            page.value = RelationPage(users.toList(), list.hasMore == true, actor = actor)
        }.onFailure {
            page.value = RelationPage(users.toList(), true, errorRes = R.string.community_details_error_subtitle, actor = actor)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The relation list's pages: the actor's friends in common (/user/{id}/common_friends) or godparents (/user/{id}/godparents). */
class RelationPages(
    private val friends: VehicleService,
    private val godparents: ReviewService,
    private val users: BookingService,
) : UserPages() {
    private var actorId = 0

    /** The actor (GET /user/{id}), for the title. */
    override suspend fun loadActor() {
        actor = runCatching { users.bookRide(actorId, emptyMap<String, Any?>()) as? CommunityModel }.getOrNull()
    }

    fun setup(type: UserListType, actorId: Int) {
        this.actorId = actorId
        setup(type to actorId) { params ->
            when (type) {
                UserListType.CommonFriends -> friends.updateVehicle(actorId, params)
                UserListType.Godparents -> godparents.editReview(actorId, params)
            }
        }
    }
}

/** One state of a relation list: its users, whether more follow, a load in flight or the error met. */
data class RelationPage(
    val users: List<CommunityModel>,
    val hasMore: Boolean,
    val loading: Boolean = false,
    @StringRes val errorRes: Int? = null,
    val actor: CommunityModel? = null,
)

/** Sets the list up and loads its pages (the first one, the next after a user, the last one again). */
class UserListViewModel(private val pages: RelationPages) : ViewModel() {
    private var lastAfterId: Int? = null

    fun setup(type: UserListType, actorId: Int) {
        pages.setup(type, actorId)
        if (pages.page.value == null) loadPage(null)
    }

    fun loadPage(afterId: Int?) {
        if (pages.page.value?.loading == true) return
        lastAfterId = afterId
        viewModelScope.launch { pages.load(afterId) }
    }

    fun retry() = loadPage(lastAfterId)
}

/** The actor of the list and the pages as they come. */
class RelationViewModel(private val pages: RelationPages) : ViewModel() {
    private val actor: MutableLiveData<CommunityModel?> = MediatorLiveData<CommunityModel?>().apply {
        addSource(pages.page) { page -> if (page?.actor != null && page.actor != value) value = page.actor }
    }

    fun setup(type: UserListType, actorId: Int) = pages.setup(type, actorId)

    fun requests(): LiveData<RelationPage?> = pages.page

    fun actor(): LiveData<CommunityModel?> = actor
}

/** Turns the pages into the screen's states, rows and messages. */
class RequestViewModel : ViewModel() {

    fun bind(requests: LiveData<RelationPage?>, owner: LifecycleOwner): RelationState = RelationState(requests)
}

class RelationState(requests: LiveData<RelationPage?>) {
    private var rows: List<Any> = emptyList()
    private val state = MediatorLiveData<ContentState<List<Any>>>()
    private val errors = MediatorLiveData<Int?>()
    private val user = MediatorLiveData<CommunityModel?>()

    init {
        state.addSource(requests) { page ->
            if (page == null) return@addSource
            val newRows: List<Any> = page.users.map { BlueUser(UserItem(it)) } + if (page.hasMore && page.users.isNotEmpty()) listOf(MORE_ROW) else emptyList()
            val diff = DiffUtil.calculateDiff(RowDiff(rows, newRows))
            rows = newRows
            state.value = when {
                page.loading && newRows.isEmpty() -> ContentState.Loading
                page.errorRes != null && newRows.isEmpty() -> ContentState.Error(page.errorRes)
                else -> ContentState.Success(newRows, diff)
            }
        }
        user.addSource(requests) { page -> if (page?.actor != null && page.actor != user.value) user.value = page.actor }
        errors.addSource(requests) { page -> if (page?.errorRes != null && page.users.isNotEmpty()) errors.value = page.errorRes }
    }

    fun uiState(): LiveData<ContentState<List<Any>>> = state
    fun user(): LiveData<CommunityModel?> = user
    fun errorMessage(): LiveData<Int?> = errors

    private class RowDiff(private val old: List<Any>, private val new: List<Any>) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(o: Int, n: Int) = old[o] == new[n]
        override fun areContentsTheSame(o: Int, n: Int) = old[o] == new[n]
    }

    companion object {
        /** The "more" row that ends a list with more pages. */
        const val MORE_ROW = "more"
    }
}
