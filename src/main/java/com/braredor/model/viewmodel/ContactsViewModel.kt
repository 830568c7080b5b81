package com.braredor.model.viewmodel

import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.DataResource
import app.friend.repository.FriendRepository2
import app.model.InfoList
import app.model.Role
import app.model.User
import app.state.AppExecutors
import app.state.reportError
import app.state.withData
import app.ui.cell.ReferralCell
import app.util.extensions.ChildImageResolver
import app.util.extensions.UserSorter
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.manager.UserSessionManager
import com.braredor.util.emitEvent
import pelsavex.PelsavexRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ContactsViewModel(
    private val appExecutors: AppExecutors,
    private val application: Application,
    private val friendRepo: FriendRepository2,
    private val pelsavexRepo: PelsavexRepository2,
) : ViewModel() {

    val contactsLiveData: MutableLiveData<Int> = MediatorLiveData()
    val countLiveData: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Falls back to an empty name when there is no billing repository.
     */
    var displayName: String =
        UserSessionManager.getBillingRepository()?.let { ChildImageResolver.resolveName(it) } ?: ""

    var totalCount = 0

    private var ownerId: Int? = UserSessionManager.getSettingsRepository().currentUserId()

    private var userId: Int = 0

    var loading: Boolean
        get() = refreshingLiveData.value == true
        set(value) = refreshingLiveData.setValue(value)

    val settingsLiveData = MutableLiveData<Role?>().apply {
        value = UserSessionManager.getAuthState()
    }

    /**
     * Holds the email addresses of the batch currently being collected by syncContactsNow.
     */
    var contactsBuffer: ArrayList<String> = ArrayList()

    private val contactList = ArrayList<User>()
    private val pelsavexCache = ArrayList<User>()
    private val friendCache = ArrayList<User>()
    private val selectedFriends = ArrayList<ReferralCell>()

    private var pendingRequests = 0
    private var lastResult: DataResource? = null

    private val godparentsSource = PelsavexRepositoryConfig.expandOne
    val friendsSource = PelsavexRepositoryConfig.expandOne
    val pageSize = PelsavexRepositoryConfig.pageSize
    private val contactSource = PelsavexRepositoryConfig.expandOne

    val resultLiveData: MutableLiveData<DataResource?> = MediatorLiveData()
    val refreshLiveData: MutableLiveData<DataResource?> = MediatorLiveData()
    val dialogLiveData: MutableLiveData<Unit> = MediatorLiveData()
    val clearLiveData: MutableLiveData<Unit> = MediatorLiveData()
    val refreshingLiveData: MutableLiveData<Boolean> = MediatorLiveData()

    init {
        pelsavexRepo.postPendingsResults
            .onEach { data ->
                if (data.data == null) return@onEach
                val user = data.data as? User ?: return@onEach
                val godparentsList = user.userFeed?.pendingGodparents?.data?.filterIsInstance<User>() ?: return@onEach

                // A null pageId starts the cache afresh. Later pages only append users whose id is
                // not already present.
                if (data.pageId == null) {
                    friendCache.clear()
                }

                // Add only new items to friendCache
                friendCache.addAll(godparentsList.filter { new -> friendCache.none { it.id == new.id } })

                for (friend in godparentsList) {
                    // An existing cell for this user is marked SUCCESS. A user without a cell gets
                    // a new favorite cell.
                    val current = selectedFriends.find { it.user.id == friend.id }
                    if (current != null) {
                        current.yesState = DataResource.Status.SUCCESS
                    } else {
                        selectedFriends.add(ReferralCell(friend, isFavorite = true))
                    }
                }
                // If no list result has been published yet, nothing is emitted. The updated
                // selectedFriends is still picked up by the next buildFriendList call.
                lastResult = lastResult?.withData(buildFriendList()) ?: return@onEach
                resultLiveData.value = lastResult
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        pelsavexRepo.results
            .onEach { data ->
                val infoList = data.data as? InfoList ?: return@onEach
                val godparentsList = infoList.data?.filterIsInstance<User>() ?: return@onEach

                // A null pageId starts the cache afresh. Later pages only append users whose id is
                // not already present.
                if (data.pageId == null) {
                    pelsavexCache.clear()
                }

                // Add only new items to pelsavexCache
                pelsavexCache.addAll(godparentsList.filter { new -> pelsavexCache.none { it.id == new.id } })

                for (friend in godparentsList) {
                    val current = selectedFriends.find { it.user.id == friend.id }
                    if (current != null) {
                        current.yesState = DataResource.Status.SUCCESS
                    } else {
                        selectedFriends.add(ReferralCell(friend, isFavorite = true))
                    }
                }
                // Same rule as above: this republishes only on top of an existing lastResult.
                lastResult = lastResult?.withData(buildFriendList()) ?: return@onEach
                resultLiveData.value = lastResult
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        friendRepo.postAddressBookFlow
            .onEach { result: DataResource ->
                if (DataResource.isSuccess(result) || DataResource.isError(result)) {
                    // pendingRequests is raised by sendContacts and lowered here on every success
                    // or error. When it reaches zero, the friend list is reloaded from the first
                    // page.
                    pendingRequests--
                    if (pendingRequests == 0) {
                        fetchFriends()
                    }
                }
                resultLiveData.value = result.withData(buildFriendList())
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        friendRepo.friendsFlow
            .onEach { result: DataResource ->
                if (DataResource.isSuccess(result) || DataResource.isError(result)) {
                    loading = false
                }

                // A result without an InfoList adds no users but still republishes the current
                // list with its own status.
                val friends = (result.data as? InfoList)?.data?.filterIsInstance<User>() ?: emptyList()
                contactList.addAll(friends.filter { new -> contactList.none { it.id == new.id } })

                // Ensure each contact is now in the selected list
                friends.forEach { friend ->
                    if (selectedFriends.find { it.user.id == friend.id } == null) {
                        selectedFriends.add(ReferralCell(friend, isFavorite = true))
                    }
                }
                lastResult = result.withData(buildFriendList())
                resultLiveData.value = lastResult

                result.reportError(appExecutors, refreshLiveData)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        friendRepo.postAddressBookFlow
            .onEach { result: DataResource ->
                val friends = (result.data as? InfoList)?.data?.filterIsInstance<User>() ?: return@onEach
                contactList.addAll(friends.filter { new -> contactList.none { it.id == new.id } })

                // Ensure each contact is now in the selected list
                friends.forEach { friend ->
                    if (selectedFriends.find { it.user.id == friend.id } == null) {
                        selectedFriends.add(ReferralCell(friend, isFavorite = true))
                    }
                }
                lastResult = result.withData(buildFriendList())
                resultLiveData.value = lastResult
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        pelsavexRepo.postPendingsResults
            .onEach { result: DataResource ->
                val referralId = result.parameter ?: return@onEach
                val previous = lastResult ?: return@onEach

                selectedFriends.find {
                    // A parameter that is not an Int matches no cell, so nothing is updated.
                    referralId is Int && it.user.id == referralId
                }?.yesState = result.status

                lastResult = previous.withData(buildFriendList())
                resultLiveData.value = lastResult

                result.reportError(appExecutors, refreshLiveData)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    fun emitDialogEvent() = dialogLiveData.emitEvent(Unit)

    /** The failed results the screen shows as messages (reportError posts them to refreshLiveData). */
    val eventLiveData: LiveData<DataResource?> get() = refreshLiveData

    /** Whether the scan screen is waiting for the contacts permission. */
    var permissionPending: Boolean = false
        private set

    fun setAwaitingPermission(awaiting: Boolean) {
        permissionPending = awaiting
    }
    fun emitClearEvent() = clearLiveData.emitEvent(Unit)

    fun setUserId(userId: Int) {
        // An id of 0 is ignored, and so is the current id, so godparents are fetched once per
        // change of user.
        if (userId != this.userId && userId != 0) {
            this.userId = userId
            loadGodparents()
        }
    }

    fun updateGodparents(selectedGodparents: List<Int>) {
        viewModelScope.launch {
            pelsavexRepo.postPendings(
                PelsavexRepositoryConfig.PostParams(userId, selectedGodparents)
            )
        }
    }

    /**
     * Builds one cell per contactList user and keeps the isFavorite flag from selectedFriends when
     * a cell exists. Users without a cell default to favorite. The list is then ordered by
     * UserSorter.
     */
    private fun buildFriendList(): ArrayList<ReferralCell> {
        return ArrayList<ReferralCell>().apply {
            for (player in contactList) {
                add(
                    selectedFriends.find {
                        it.user.id == player.id
                    }.let {
                        if (it == null) {
                            ReferralCell(player, isFavorite = true)
                        } else ReferralCell(player, isFavorite = it.isFavorite)
                    }
                )
            }
            UserSorter.sortUsers(this)
        }
    }

    private fun queryEmails(
        contentResolver: ContentResolver,
        id: String,
        listEmails: ArrayList<String>
    ) {
        val emails = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
            arrayOf(id),
            null
        )

        // query may return null. The loop then adds nothing, and the close call below is
        // null-safe.
        while (emails != null && emails.moveToNext()) {
            listEmails.add(
                emails.getString(
                    emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)
                )
            )
        }

        emails?.close()
    }

    private fun queryPhones(
        contentResolver: ContentResolver,
        id: String,
        numList: ArrayList<String>
    ) {
        val phones = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(id),
            null
        )

        while (phones != null && phones.moveToNext()) {
            val phoneNumber = phones.getString(
                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            )

            // Rows with a null number are skipped.
            if (phoneNumber != null) {
                // Spaces and plus signs are stripped, e.g. "+1 555 0100" becomes "15550100".
                numList.add(phoneNumber.replace(" ", "").replace("+", ""))
            }
        }

        phones?.close()
    }

    private fun sendContacts(contactsBuffer: List<String>, listPhone: ArrayList<String>) {
        viewModelScope.launch {
            // The count is raised inside the coroutine, just before the post. It is matched by the
            // decrement in the friendFetchFlow handler.
            pendingRequests += 1
            friendRepo.postAddressBook(
                FriendRepositoryConfig.PostAddressBookParams(
                    userId, contactsBuffer, listPhone
                )
            )
        }
    }

    fun loadGodparents() {
        // An id of 0 means no user has been set yet, so nothing is fetched.
        if (userId == 0) return
        viewModelScope.launch {
            pelsavexRepo.get(
                PelsavexRepositoryConfig.GetParams(
                    userId,
                    startingAfter = null,
                    expand = friendsSource,
                    limit = pageSize
                ),
                0L
            )
        }
    }

    fun fetchFriends() {
        viewModelScope.launch {
            friendRepo.getFriends(
                FriendRepositoryConfig.GetFriendParams(userId, startingAfter = null),
                0L
            )
        }
    }

    fun fetchFriendsAfter(startingAfter: Int) {
        // Once the last result reports complete, no further page is requested.
        if (lastResult?.isComplete() == true) {
            return
        }
        viewModelScope.launch {
            friendRepo.getFriends(
                FriendRepositoryConfig.GetFriendParams(
                    userId,
                    startingAfter = startingAfter
                ),
                0L
            )
        }
    }

    companion object {

        private fun ContactsViewModel.executeOnIo(runnable: () -> Unit) {
            // Despite its name, this runs the block on appExecutors.mainThread(), so the blocks
            // passed to it can set LiveData.value directly.
            appExecutors.mainThread().execute(runnable)
        }

        private fun ContactsViewModel.executeOnMain(runnable: () -> Unit) {
            // Despite its name, this runs the block on appExecutors.networkIo(), so the
            // content-provider queries in syncContactsNow do not run on the caller's thread.
            appExecutors.networkIo().execute(runnable)
        }
    }

    fun syncContactsNow() {
        executeOnMain {
            var currentCount = 0
            val projection: Array<String?> = arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.HAS_PHONE_NUMBER
            )
            val contentResolver = application.contentResolver ?: return@executeOnMain
            val contacts: Cursor? = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,
                null
            )

            // The buffer is reset before the null check, so a failed contacts query still leaves
            // contactsBuffer empty.
            contactsBuffer = ArrayList()
            var listPhone = ArrayList<String>()

            if (contacts == null) return@executeOnMain
            val contactsCount = contacts.getCount()

            // totalCount and the initial progress of 0 are published on the main executor before
            // any row is read.
            executeOnIo {
                totalCount = contactsCount
                contactsLiveData.value = currentCount
            }

            while (contacts.moveToNext()) {
                val id = contacts.getString(
                    contacts.getColumnIndex(
                        ContactsContract.Contacts._ID
                    )
                )!!

                queryPhones(contentResolver, id, listPhone)
                queryEmails(contentResolver, id, contactsBuffer)

                // Send the address book in batches
                if (contactsBuffer.size > 50 ||
                    listPhone.size > 50
                ) {
                    sendContacts(contactsBuffer, listPhone)

                    contactsBuffer = ArrayList()
                    listPhone = ArrayList()
                }

                currentCount++
                executeOnIo {
                    contactsLiveData.value = currentCount
                }
            }

            if (contactsBuffer.isNotEmpty() || listPhone.isNotEmpty()) {
                sendContacts(contactsBuffer, listPhone)
            }
            // With no contacts nothing is posted, so an empty SUCCESS result is published here
            // directly and loading is cleared.
            if (contactsCount == 0) {
                executeOnIo {
                    loading = false
                    resultLiveData.value = DataResource(
                        DataResource.Status.SUCCESS,
                        ArrayList<Nothing>(),
                        parameter = userId
                    )
                }
            }
            // The cursor is closed after all rows and batches are handled. The early return above
            // happens only when the query returned null.
            contacts.close()
        }
    }

    fun setRefreshing(state: Boolean) {
        refreshingLiveData.value = state
    }
}
