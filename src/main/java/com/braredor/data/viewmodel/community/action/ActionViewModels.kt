package com.braredor.data.viewmodel.community.action

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.displayName
import app.model.User
import app.network.BookingService
import app.network.InvoiceService
import app.network.ReviewService
import app.network.WalletService
import com.braredor.R
import com.braredor.data.factory.ActionRequest
import kotlinx.coroutines.launch

/** A section of the actions dialog: its title and its one or two action labels; busy while a request runs. */
data class SectionState(
    @StringRes val titleRes: Int,
    @StringRes val firstRes: Int?,
    @StringRes val secondRes: Int? = null,
    val busy: Boolean = false,
)

/** The dialog's header: the user's picture, name and what the dialog is about. */
class Header(private val user: User?, private val subtitle: String?) {
    fun image(): String? = null
    fun primaryText(): String? = user?.let(::displayName)
    fun secondaryText(): String? = subtitle
}

/**
 * The state of the actions on one user: the user (GET /user/{id}) and each action's state, and
 * the requests that change them: favorite (POST /favorite_babysitter, DELETE
 * /favorite_babysitter/{id}, DELETE /suggested_favorite_babysitter/{id}), godchild (POST /elderel,
 * PUT /pending_elderel/{id}), godparent request (POST /pending_pelsavex).
 */
class ActionStore(
    private val users: BookingService,
    private val favorites: WalletService,
    private val elderels: InvoiceService,
    private val pelsavex: ReviewService,
) {
    var request: ActionRequest? = null
    val user = MutableLiveData<User?>()
    val favorite = MutableLiveData<String?>()
    val elderel = MutableLiveData<String?>()
    val pelsavexState = MutableLiveData<String?>()
    val busy = MutableLiveData(false)
    val loading = MutableLiveData(false)

    fun setup(request: ActionRequest) {
        this.request = request
        favorite.value = request.favoriteAction
        elderel.value = request.elderelAction
        pelsavexState.value = request.pelsavexAction
    }

    suspend fun load(userId: Int) {
        loading.value = true
        user.value = runCatching { users.bookRide(userId, emptyMap<String, Any?>()) as? User }.getOrNull()
        loading.value = false
    }

    /** Runs the request; on success the action takes its new state. */
    suspend fun run(target: MutableLiveData<String?>, newState: String?, call: suspend (Int) -> Any?) {
        val id = request?.huntedId ?: return
        if (busy.value == true) return
        busy.value = true
        runCatching { call(id) }.onSuccess { target.value = newState }
        busy.value = false
    }

    suspend fun addFavorite() = run(favorite, "remove") { favorites.getBalance(mapOf<String, Any?>("babysitter_id" to it)) }
    suspend fun removeFavorite() = run(favorite, "add") { favorites.withdraw(it, emptyMap<String, Any?>()) }
    suspend fun dismissFavorite() = run(favorite, null) { favorites.transfer(it, emptyMap<String, Any?>()) }
    suspend fun addGodchild() = run(elderel, null) { elderels.createInvoice(mapOf<String, Any?>("elderel_id" to it)) }
    suspend fun declineGodchild() = run(elderel, null) { elderels.disputeInvoice(it, emptyMap<String, Any?>()) }
    suspend fun askGodparent() = run(pelsavexState, "sent") { pelsavex.postReview(mapOf<String, Any?>("pelsavex_ids" to it.toString())) }
}

/** Loads the user and answers the sections' actions. */
class ActionViewModel(private val store: ActionStore) : ViewModel() {
    fun load(userId: Int) = launch { store.load(userId) }

    fun onFavoriteFirstAction() = launch {
        if (store.favorite.value == "remove") store.removeFavorite() else store.addFavorite()
    }

    fun onFavoriteSecondAction() = launch { store.dismissFavorite() }

    fun onElderelFirstAction() = launch { store.addGodchild() }

    fun onElderelSecondAction() = launch { store.declineGodchild() }

    fun onPelsavexAction() = launch { if (store.pelsavexState.value == "ask") store.askGodparent() }

    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }
}

/** Holds the dialog's request. */
class RequestViewModel(private val store: ActionStore) : ViewModel() {
    private var request: ActionRequest? = null

    fun setup(userId: Int, request: ActionRequest) {
        this.request = request
        store.setup(request)
    }

    fun query(): ActionRequest = request ?: ActionRequest()
}

/** The sections' states for a request. */
class LoaderViewModel(private val store: ActionStore) : ViewModel() {
    fun state(request: ActionRequest) = ActionsState(store)
}

class ActionsState(private val store: ActionStore) {
    fun header(): LiveData<Header?> = store.user.map { Header(it, null) }

    fun favorite(): LiveData<SectionState?> = store.favorite.map { state ->
        when (state) {
            "add" -> SectionState(R.string.community_actions_favorite_title, R.string.community_actions_favorite_add)
            "remove" -> SectionState(R.string.community_actions_favorite_title, R.string.community_actions_favorite_remove)
            "suggested" -> SectionState(R.string.community_actions_favorite_title, R.string.community_actions_favorite_add, R.string.community_actions_dismiss)
            else -> null
        }
    }

    fun elderel(): LiveData<SectionState?> = store.elderel.map { state ->
        when (state) {
            "add" -> SectionState(R.string.community_actions_elderel_title, R.string.community_actions_elderel_add)
            "pending" -> SectionState(R.string.community_actions_elderel_title, R.string.community_referral_accept, R.string.community_referral_decline)
            else -> null
        }
    }

    fun pelsavex(): LiveData<SectionState?> = store.pelsavexState.map { state ->
        when (state) {
            "ask" -> SectionState(R.string.community_actions_pelsavex_title, R.string.community_actions_pelsavex_ask)
            "sent" -> SectionState(R.string.community_actions_pelsavex_title, null)
            else -> null
        }
    }

    fun loadState() = LoadState(store)
}

/** Shows view (the dialog's loader) while the user loads or a request runs. */
class LoadState(private val store: ActionStore) {
    fun bind(fragment: Fragment, view: View?) {
        view ?: return
        val update = Observer<Boolean> {
            view.visibility = if (store.loading.value == true || store.busy.value == true) View.VISIBLE else View.GONE
        }
        store.loading.observe(fragment.viewLifecycleOwner, update)
        store.busy.observe(fragment.viewLifecycleOwner, update)
    }
}
