package com.braredor.domain.viewmodel.community.referral

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.network.InvoiceService
import app.network.ReviewService
import app.network.VehicleService
import app.network.WalletService
import com.braredor.R
import com.braredor.core.viewmodel.community.relation.RelationPage
import com.braredor.core.viewmodel.community.relation.UserPages
import com.braredor.domain.model.CommunityItem
import com.braredor.domain.model.card.ReferralEntry
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.community.referral.UserListType
import com.braredor.ui.search.item.community.CommunityModelHolder
import com.braredor.ui.search.item.referral.CommunityItemHolder
import kotlinx.coroutines.launch

/** The referral lists' pages, and the accept / decline of a pending godchild. */
class ReferralPages(
    private val friends: VehicleService,
    private val elderels: InvoiceService,
    private val godparents: ReviewService,
    private val favorites: WalletService,
) : UserPages() {
    val messages = MutableLiveData<Int?>()

    fun setup(type: UserListType, userId: Int) = setup(type to userId) { params ->
        when (type) {
            UserListType.TypeA -> friends.listVehicles(params)
            UserListType.TypeB -> elderels.resendInvoice(userId, params)
            UserListType.TypeC -> elderels.listInvoices(params)
            UserListType.TypeD -> godparents.editReview(userId, params)
            UserListType.TypeE -> favorites.topUp(params)
            UserListType.TypeF -> favorites.listTransactions(params)
        }
    }

    /** POST /elderel (accept) or PUT /pending_elderel/{id} (decline), then the list from its start. */
    suspend fun answer(user: CommunityItem, accept: Boolean) {
        runCatching {
            if (accept) elderels.createInvoice(mapOf<String, Any?>("elderel_id" to user.id)) else elderels.disputeInvoice(user.id, emptyMap<String, Any?>())
        }.onSuccess { load(null) }.onFailure { messages.value = R.string.community_details_error_subtitle }
    }
}

/** Loads the list (its next page, again from its start) and answers its cards' actions. */
class ReferralViewModel(private val pages: ReferralPages) : ViewModel() {
    fun setup(type: UserListType, userId: Int) {
        pages.setup(type, userId)
        if (pages.page.value == null) refresh()
    }

    fun refresh() = launch { pages.load(null) }

    /** The next page, after the last user listed. */
    fun loadMore(count: Int) {
        val page = pages.page.value ?: return
        if (page.hasMore) launch { pages.load(page.users.lastOrNull()?.id) }
    }

    fun onPrimaryAction(user: CommunityItem) = launch { pages.answer(user, true) }

    fun onSecondaryAction(user: CommunityItem) = launch { pages.answer(user, false) }

    private fun launch(block: suspend () -> Unit) {
        if (pages.page.value?.loading == true) return
        viewModelScope.launch { block() }
    }
}

/** The pages as they come. */
class DetailViewModel(private val pages: ReferralPages) : ViewModel() {
    fun setup(type: UserListType, userId: Int) = pages.setup(type, userId)

    fun source(): LiveData<RelationPage?> = pages.page

    fun messages(): LiveData<Int?> = pages.messages
}

/** Turns the pages into the screen's states, cards and messages. */
class ListViewModel(private val pages: ReferralPages) : ViewModel() {
    private var type: UserListType? = null

    fun setup(type: UserListType) {
        this.type = type
    }

    fun bind(source: LiveData<RelationPage?>, owner: LifecycleOwner) = ReferralState(source, pages.messages, type?.hasActions == true)
}

class ReferralState(source: LiveData<RelationPage?>, answers: LiveData<Int?>, actions: Boolean) {
    private var rows: List<Any> = emptyList()
    val content = MediatorLiveData<ContentState<List<Any>>>()
    val message = MediatorLiveData<Int?>()

    init {
        content.addSource(source) { page ->
            if (page == null) return@addSource
            val newRows: List<Any> = page.users.map {
                if (actions) CommunityItemHolder(ReferralEntry(it)) else CommunityModelHolder(ReferralEntry(it))
            } + if (page.hasMore && page.users.isNotEmpty()) listOf(MORE_ROW) else emptyList()
            val old = rows
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = newRows.size
                override fun areItemsTheSame(o: Int, n: Int) = sameRow(old[o], newRows[n])
                override fun areContentsTheSame(o: Int, n: Int) = sameRow(old[o], newRows[n])
            })
            rows = newRows
            content.value = when {
                page.loading && newRows.isEmpty() -> ContentState.Loading
                page.errorRes != null && newRows.isEmpty() -> ContentState.Error(page.errorRes)
                else -> ContentState.Loaded(newRows, diff)
            }
        }
        message.addSource(source) { page -> if (page?.errorRes != null && page.users.isNotEmpty()) message.value = page.errorRes }
        message.addSource(answers) { if (it != null) message.value = it }
    }

    private fun sameRow(a: Any, b: Any) = a == b ||
        (a is com.braredor.domain.model.card.CardItem && b is com.braredor.domain.model.card.CardItem && a.javaClass == b.javaClass && a.entry == b.entry)

    companion object {
        const val MORE_ROW = "more"
    }
}
