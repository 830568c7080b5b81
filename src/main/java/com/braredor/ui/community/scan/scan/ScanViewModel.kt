/*
 * Drives a contacts-scan screen by turning account, friend-list, address-book, role and picture
 * streams, together with UI events, into one content state and a fixed topbar. Events enter
 * through ScanEvents and are collected in createScreenState, which writes them into private state
 * flows. The init pipeline combines those flows. Content moves from the permission header, to a
 * loading section while scan progress is below 100, and then to either an empty state or the users
 * panel.
 */
package com.braredor.ui.community.scan.scan

import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import app.model.InfoList
import com.braredor.ui.community.scan.scan.CommunityScanState as ScanState
import com.braredor.kmm.util.asDispatcher
import scan.ui.ScanEmptyState as ScanEmptyFactory
import scan.ui.ScanHeaderFactory
import scan.ui.UsersSectionFactory as ScanLoadingFactory
import scan.ui.UsersWordingFactory as ScanPanelFactory
import app.fetch.DataResource
import app.friend.repository.FriendRepository2
import pelsavex.PelsavexRepository2
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import logging.Logger
import app.model.Role
import app.model.User
import app.strings3.TextSource as ScanTopbarFactory
import viewmodel.ScopedViewModel
import kotlin.math.roundToInt

class ScanViewModel(
    private val userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
    userPictureManager: UserPictureManager,
    userClient: UserClient,
    private val friendRepository: FriendRepository2,
    private val pelsavexRepository: PelsavexRepository2,
    topbarFactory: ScanTopbarFactory,
    contentPermissionFactory: ScanHeaderFactory,
    contentScanLoadFactory: ScanLoadingFactory,
    contentScanPanelFactory: ScanPanelFactory,
    contentEmptyFactory: ScanEmptyFactory,
) : ScopedViewModel() {
    private val _topbarFlow = MutableStateFlow(topbarFactory.buildTopbar())
    /**
     * Starts on the permission header so the screen has content before the combined pipeline first
     * emits.
     */
    private val _contentFlow = MutableStateFlow<ScanState>(contentPermissionFactory.buildHeader(userClient.data, userPictureManager.currentPictureId))
    private val _permissionFlow = MutableStateFlow(false)
    /**
     * Counts the contact batches posted so far (incremented at the end of each contactsFlow item),
     * and acts as the theoretical progress target.
     */
    private val _scanPercentage = MutableStateFlow(0)
    private val _pelsavexIdFlow = MutableStateFlow<List<Int>>(emptyList())
    private val _scanEndedFlow = MutableStateFlow(false)

    init {
        // Requests friends once for each distinct non-null account; the responses come back
        // through friendRepository.friendsFlow below.
        userBasicManager.accountFlow.filterNotNull().distinctUntilChanged().onEach {
            friendRepository.getFriends(
                FriendRepositoryConfig.GetFriendParams(it, null),
                0L
            )
        }.launchIn(scope)

        // Re-emits whenever the role, the user data or the picture stream emits, so the header and
        // sections always get the latest user context.
        val useCaseModelFlow: Flow<ModelFromUseCase> = combine(
            userRoleManager.roleStateFlow,
            userClient.dataFlow,
            userPictureManager.pictureFlow
        ) { role, user, pictureId ->
            ModelFromUseCase(
                currentRole = role,
                currentUser = user,
                currentPictureId = userPictureManager.currentPictureId
            )
        }

        // Keeps only responses for the current userId, and drops any response whose data is not an
        // InfoList.
        val friendsFlow = friendRepository.friendsFlow.filter { it.parameter == userBasicManager.userId }.mapNotNull { (it.data as? InfoList)?.data?.filterIsInstance<User>() }
        // The leading null lets the combine below emit before any address-book response arrives,
        // with a total count of 0 and no extra users.
        val searchFriendsFlow = friendRepository.addressBookFlow.filter { it.parameter == userBasicManager.userId }.map<DataResource, InfoList?> { it.data as? InfoList }.onStart { emit(null) }
        // An account change maps to an empty list, which resets the accumulator; any other page is
        // appended and deduplicated by id, e.g. [A,B] plus [B,C] gives [A,B,C]. An empty friends
        // page also resets it.
        val usersFlow = merge(
            friendsFlow,
            userBasicManager.accountFlow.filterNotNull().distinctUntilChanged().map { emptyList() }
        ).scan(emptyList<User>()) { accumulator, value ->
            if (value.isEmpty()) emptyList()
            else (accumulator + value).distinctBy { user -> user.id }
        }.combine(searchFriendsFlow) { accumulator, value ->
            val totalCount = value?.totalCount ?: 0
            val newFriends = value?.data?.filterIsInstance<User>() ?: emptyList()
            // Friends come first, so when an id also appears in the address book, the friend entry
            // is the one kept by distinctBy.
            totalCount to (accumulator + newFriends).distinctBy { user -> user.id }
        }

        // A loading response counts 0.2 and any other response 0.8 towards the practical progress
        val loadingUsersFlow = merge(
            friendRepository.friendsFlow
                .filter { state -> state.parameter == userBasicManager.userId }
                .mapNotNull { response -> response.status },
            userBasicManager.accountFlow.filterNotNull().distinctUntilChanged().map { null }
        )
            .scan(0F) { acc, value ->
                if (value == null) 0F else acc + if (value == DataResource.Status.LOADING) 0.20F else 0.80F
            }
        // Progress is 0 until the scan is ended. After that, with 2 batches posted and responses
        // LOADING, done, LOADING, done, practical is 2.0, and 2 is not below 2, so the result is
        // 100. With practical 1.0 the result is 1*100/2 = 50.
        val scanPercentageFlow = combine(loadingUsersFlow, _scanPercentage, _scanEndedFlow) { users, percentage, scanEnd ->
            when {
                !scanEnd -> {
                    Logger.log("SCAN -> start")
                    0
                }
                // When no batch was posted (percentage 0), an ended scan falls through to 100.
                percentage > 0 && users.roundToInt() < percentage -> {
                    Logger.log("SCAN -> theoretical:$percentage && practical:$users")
                    ((users * 100) / percentage.toFloat()).toInt()
                }
                else -> {
                    Logger.log("SCAN -> theoretical:$percentage && practical:$users")
                    100
                }
            }
        }
        // Branch order matters: missing permission always wins, then loading, then the empty
        // state, which appears only once progress reaches 100. The panel count is the larger of
        // the server total and the merged list size.
        combine(usersFlow, _permissionFlow, useCaseModelFlow, scanPercentageFlow, _pelsavexIdFlow) { users, permission, modelFromUseCase, scanPercentage, godparents ->
            when {
                !permission -> contentPermissionFactory.buildHeader(modelFromUseCase.currentUser, modelFromUseCase.currentPictureId)
                scanPercentage < 100 -> contentScanLoadFactory.buildUsersSection(scanPercentage, users.second, godparents, modelFromUseCase.currentUser, modelFromUseCase.currentRole)
                users.second.isEmpty() -> contentEmptyFactory.buildState()
                else -> contentScanPanelFactory.buildUsersSection(
                    maxOf(users.first, users.second.size),
                    users.second,
                    godparents, modelFromUseCase.currentUser, modelFromUseCase.currentRole
                )
            }
        }.onEach {
            _contentFlow.value = it
        }.launchIn(scope)
    }

    /**
     * Each call starts new collectors in scope, so calling it twice makes every event be handled
     * twice.
     */
    fun createScreenState(input: ScanEvents): ScanScreenState {
        input.refreshFlow
            .debounce(200L)
            .onEach {
                // Nothing is posted unless the users section is shown. Only items whose isChecked
                // is exactly true are sent, so a null isChecked is excluded.
                val selectedIds = (_contentFlow.value as? ScanState.UsersState)?.users?.filterIsInstance<ScanItem.User>()?.filter { it.isChecked == true }?.map { it.infoDataUI.commonDataUI.userId } ?: return@onEach
                // A missing userId is sent as 0.
                pelsavexRepository.postPendings(PelsavexRepositoryConfig.PostParams(userBasicManager.userId ?: 0, pendingPelsavexIds = selectedIds))
            }.launchIn(scope)

        input.permissionFlow.onEach { hasPermission ->
            _permissionFlow.update { hasPermission }
        }.launchIn(scope)

        // Toggles membership: emitting 5 twice gives [] then [5] then [] again.
        input.pelsavexFlow.scan(emptyList<Int>()) { ids, pelsavexId ->
            if (ids.contains(pelsavexId)) ids.filter { it != pelsavexId }
            else ids + pelsavexId
        }.onEach { ids ->
            _pelsavexIdFlow.update { ids }
        }.launchIn(scope)

        input.contactsFlow.onEach {
            // The pair is (phones, emails), in the order emitContacts builds it.
            val (phoneNumbers, emailAddresses) = it
            friendRepository.postAddressBook(
                FriendRepositoryConfig.PostAddressBookParams(
                    userBasicManager.userId ?: 0,
                    emails = emailAddresses,
                    telephones = phoneNumbers
                )
            )
            // Bumps the theoretical target only after the post call, so each batch raises the
            // progress target by one.
            _scanPercentage.update { count -> count + 1 }
        }.launchIn(scope)

        input.endedFlow.onEach { isScanEnded ->
            _scanEndedFlow.update { isScanEnded }
        }.launchIn(scope)

        // Both properties expose the view model's own state flows, so every returned state sees
        // the same values.
        return object : ScanScreenState {
            override val topbar: StateFlow<Topbar> = _topbarFlow
            override val content: StateFlow<ScanState> = _contentFlow
        }
    }

    interface ScanScreenState {
        val topbar: StateFlow<Topbar>
        val content: StateFlow<ScanState>
    }

    private data class ModelFromUseCase(
        val currentRole: Role?,
        val currentUser: User?,
        val currentPictureId: Int?
    )

    /**
     * Event sources for the screen. Each emit runs in its own coroutine in a SupervisorJob scope,
     * so callers never suspend. The shared flows have no replay, so events sent before
     * createScreenState subscribes are lost.
     */
    class ScanEvents {
        private val coroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        private val _refreshFlow = MutableSharedFlow<Unit>()
        val refreshFlow: Flow<Unit> = _refreshFlow
        private val _permissionFlow = MutableSharedFlow<Boolean>()
        val permissionFlow: Flow<Boolean> = _permissionFlow
        private val _pelsavexFlow = MutableSharedFlow<Int>()
        val pelsavexFlow: Flow<Int> = _pelsavexFlow
        private val _contactsFlow = MutableSharedFlow<Pair<List<String>, List<String>>>()
        val contactsFlow: Flow<Pair<List<String>, List<String>>> = _contactsFlow
        private val _endedFlow = MutableSharedFlow<Boolean>()
        val endedFlow: Flow<Boolean> = _endedFlow

        fun refresh() {
            coroutineScope.launch {
                _refreshFlow.emit(Unit)
            }
        }

        fun emitScanEnded(isScanEnded: Boolean) {
            coroutineScope.launch {
                _endedFlow.emit(isScanEnded)
            }
        }

        fun emitContacts(phones: List<String>, emails: List<String>) {
            coroutineScope.launch {
                _contactsFlow.emit(Pair(phones, emails))
            }
        }

        fun emitPermission(hasContactPermission: Boolean) {
            coroutineScope.launch {
                _permissionFlow.emit(hasContactPermission)
            }
        }

        fun emitPelsavexId(pelsavexId: Int) {
            coroutineScope.launch {
                _pelsavexFlow.emit(pelsavexId)
            }
        }
    }
}
