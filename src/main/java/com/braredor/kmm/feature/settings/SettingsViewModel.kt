/*
 * Builds and keeps current the state of a settings screen (header, top bar, visible cards, version
 * info and dark mode), each held in a StateFlow. The init block merges nine user-manager flows
 * into one ModelFromUseCase stream that passes nothing until a user id is known. That stream is
 * shared, so the header path through MappedFlow and the card path, which also combines the
 * dark-mode flow, both read one upstream collection. bind connects a SettingsActions input to
 * dark-mode changes and debug repository requests, and returns the view model's state flows as a
 * SettingsState.
 */
package com.braredor.kmm.feature.settings

import app.account.describeHeader
import card.Card1SettingsFactory
import card.buildCard1Settings
import card.Card2SettingsFactory
import card.buildCard2Settings
import card.Card3SettingsFactory
import card.buildCard3Settings
import card.Card4SettingsFactory
import card.buildCard4Settings
import card.Card5SettingsFactory
import card.buildCard5Settings
import card.Card6SettingsFactory
import card.buildCard6Settings
import card.Card7SettingsFactory
import card.buildCard7Settings
import card.Card8SettingsFactory
import card.buildCard8Settings
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserAccessManager
import com.braredor.kmm.client.user.UserSybebexManager
import com.braredor.kmm.client.user.UserBadgeTrustManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserEmployeeManager
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.client.user.UserSessionManager
import com.braredor.kmm.client.user.UserSubscriptionManager
import com.braredor.kmm.data.config.Action401UnderSixteenConfig
import com.braredor.kmm.data.config.Action426
import com.braredor.kmm.data.config.Action503
import com.braredor.kmm.data.config.ConfigPlain
import com.braredor.kmm.data.config.DebugAction418
import com.braredor.kmm.data.config.DebugConfig
import com.braredor.kmm.data.config.DebugRepositoryAction
import com.braredor.kmm.data.config.DebugRepositoryConfig
import com.braredor.kmm.ui.DarkMode
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import app.repository.debug.DebugRepository
import header.HeaderSettingsFactory
import app.model.Access
import app.model.BadgeTrust
import app.model.Employee
import app.model.Role
import app.model.Subscription
import topbar.TopbarSettingsFactory
import settings.version.VersionLabelBase as UserInfoFactory
import viewmodel.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * The constructor-time factory calls seed every state flow, so a UI collecting right away sees a
 * value before any manager emits.
 */
class SettingsViewModel(
    private val debugRepository: DebugRepository,
    private val userAccessManager: UserAccessManager,
    private val userBasicManager: UserBasicManager,
    private val userSybebexManager: UserSybebexManager,
    private val userBadgeTrustManager: UserBadgeTrustManager,
    private val userEmployeeManager: UserEmployeeManager,
    private val userRoleManager: UserRoleManager,
    private val userPictureManager: UserPictureManager,
    private val userSessionManager: UserSessionManager,
    private val userSubscriptionManager: UserSubscriptionManager,
    private val userClient: UserClient,
    topbarFactory: TopbarSettingsFactory,
    private val headerFactory: HeaderSettingsFactory,
    private val card1Factory: Card1SettingsFactory,
    private val card2Factory: Card2SettingsFactory,
    private val card3Factory: Card3SettingsFactory,
    private val card4Factory: Card4SettingsFactory,
    private val card5Factory: Card5SettingsFactory,
    private val card6Factory: Card6SettingsFactory,
    private val card7Factory: Card7SettingsFactory,
    private val card8Factory: Card8SettingsFactory,
    versionFactory: UserInfoFactory,
) : ScopedViewModel() {

    /**
     * topbarFactory is used only here, and no code in the class writes topbarState again, so the
     * top bar keeps this first value. versionState below is built the same way.
     */
    private val topbarState = MutableStateFlow(topbarFactory.createTopbarSettings())
    /**
     * These fields are declared above init on purpose: initializers and init run in source order,
     * and init launches collectors that emit into them.
     */
    private val headerState = MutableStateFlow(createHeader())

    private val cardsState = MutableStateFlow(buildVisibleCards())

    private val versionState = MutableStateFlow(versionFactory.createInfo())

    // Held by the state object returned from bind, never read.
    private val events = MutableSharedFlow<Any?>()

    /**
     * Seeded from the session, written by bind's collector, and copied back to the session by the
     * onEach in init.
     */
    private val darkModeState = MutableStateFlow(userSessionManager.darkMode)

    init {
        // Nesting three combines of three keeps each call within the typed combine overloads. The
        // outer combine waits until all nine sources have emitted once, then emits again on any
        // change. The picture source ignores its emitted value and reads the manager's current id.
        // shareIn with replay 1 lets the header and card pipelines share one upstream collection,
        // and a late subscriber gets the last model at once.
        val stateFlowCard = FilteredFlow(
            upstream = combine(
                combine(
                    userAccessManager.accessFlow,
                    userBadgeTrustManager.badgeTrustUpdates,
                    userEmployeeManager.employeeFlowView,
                ) { a, b, c ->
                    Triple(a, b, c)
                },
                combine(
                    userSybebexManager.historyUpdates,
                    userPictureManager.pictureFlow.map { userPictureManager.currentPictureId },
                    userBasicManager.accountFlow,
                ) { a, b, c ->
                    Triple(a, b, c)
                },
                combine(
                    userSubscriptionManager.subscriptionFlow,
                    userRoleManager.roleStateFlow,
                    userSubscriptionManager.subscribedFlow,
                ) { a, b, c ->
                    Triple(a, b, c)
                },
            ) { ab, cd, ef ->
                ModelFromUseCase(
                    currentAccess = ab.first,
                    currentBadgeTrust = ab.second,
                    currentEmployee = ab.third,
                    currentHistoryCount = cd.first,
                    currentPictureId = cd.second,
                    currentUserId = cd.third,
                    currentSubscription = ef.first,
                    currentRole = ef.second,
                    currentIsSubscribed = ef.third,
                )

            },
            viewModel = this,
        )
            .debounceAfterFirst()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

        // onStart sits after onEach, so its session value goes downstream without being written
        // back. Each value from darkModeState, including its initial one, is stored into the
        // session.
        val darkModeStateFlow = darkModeState.onEach {
            userSessionManager.darkMode = it
        }.onStart {
            emit(userSessionManager.darkMode)
        }
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

        // MappedFlow turns each model into a Header, and distinctUntilChanged drops a Header equal
        // to the one before it.
        MappedFlow(upstream = stateFlowCard, viewModel = this)
            .distinctUntilChanged()
            .onEach {
                headerState.emit(it)
            }.launchIn(scope)


        // The card list is rebuilt when either the model or the dark mode changes. The dark mode
        // only reaches card6.
        combine(
            stateFlowCard,
            darkModeStateFlow
        ) { a, b ->
            buildVisibleCards(
                _role = a.currentRole,
                _badgeTrust = a.currentBadgeTrust,
                _userId = a.currentUserId,
                _employee = a.currentEmployee,
                _subscription = a.currentSubscription,
                _historyCount = a.currentHistoryCount,
                _isSubscribed = a.currentIsSubscribed,
                _darkMode = b,
                _access = a.currentAccess,
            )
        }
            .distinctUntilChanged()
            .onEach {
                cardsState.emit(it)
            }.launchIn(scope)
    }

    /**
     * The defaults read the managers' current values, so the no-argument call that seeds
     * cardsState builds the cards from whatever the managers hold at construction. The filter
     * keeps the card1 to card8 order. For example, if card2 and card5 are not visible, the list is
     * cards 1, 3, 4, 6, 7 and 8.
     */
    private fun buildVisibleCards(
        _role: Role? = userRoleManager.currentUser,
        _badgeTrust: BadgeTrust? = userBadgeTrustManager.badgeTrust,
        _userId: Int? = userBasicManager.userId,
        _employee: Employee? = userEmployeeManager.employee,
        _subscription: Subscription? = userSubscriptionManager.subscription,
        _historyCount: Int? = userSybebexManager.historyCount,
        _isSubscribed: Boolean? = userSubscriptionManager.isSubscribed,
        _darkMode: DarkMode? = userSessionManager.darkMode,
        _access: Access? = userAccessManager.currentAccess,
    ) = ContentUiState(
        listOf(
            card1Factory.buildCard1Settings(_role, _badgeTrust),
            card2Factory.buildCard2Settings(_userId),
            card3Factory.buildCard3Settings(_employee, _subscription, _role),
            card4Factory.buildCard4Settings(_role),
            card5Factory.buildCard5Settings(),
            card6Factory.buildCard6Settings(_historyCount, _isSubscribed, _darkMode),
            card7Factory.buildCard7Settings(_access),
            card8Factory.buildCard8Settings(),
        ).filter { it.itemDisplay.isVisible() }
    )

    /**
     * A data class, so models compare by their values.
     */
    private data class ModelFromUseCase(
        val currentHistoryCount: Int?,
        val currentPictureId: Int?,
        val currentUserId: Int?,
        val currentAccess: Access?,
        val currentBadgeTrust: BadgeTrust?,
        val currentEmployee: Employee?,
        val currentSubscription: Subscription?,
        val currentRole: Role?,
        val currentIsSubscribed: Boolean?
    )

    // Passes models on only while a user id is known.
    private class FilteredFlow(
        private val upstream: Flow<ModelFromUseCase>,
        private val viewModel: SettingsViewModel
    ) : Flow<ModelFromUseCase> {
        // The gate checks the manager's userId at the moment of emission, not value.currentUserId.
        // A model dropped here is not retried, so output resumes only when some source emits again
        // after an id is set.
        override suspend fun collect(collector: FlowCollector<ModelFromUseCase>) {
            upstream.collect(object : FlowCollector<ModelFromUseCase> {
                override suspend fun emit(value: ModelFromUseCase) {
                    if (viewModel.userBasicManager.userId != null)
                        collector.emit(value)
                }
            })
        }
    }

    /**
     * The userText default is evaluated on each call. MappedFlow passes only the id and picture,
     * so the text is re-read from userClient.data every time, and it is null when data is null.
     */
    private fun createHeader(
        _userId: Int? = userBasicManager.userId,
        _currentPictureId: Int? = userPictureManager.currentPictureId,
        _userText: String? = userClient.data?.describeHeader(null, null, false),
    ) = headerFactory.build(
        userId = _userId,
        currentPictureId = _currentPictureId,
        userText = _userText,
    )

    /**
     * A hand-written map from ModelFromUseCase to Header that forwards each model through
     * createHeader.
     */
    private class MappedFlow(
        private val upstream: Flow<ModelFromUseCase>,
        private val viewModel: SettingsViewModel
    ) : Flow<Header> {
        override suspend fun collect(collector: FlowCollector<Header>) {
            upstream.collect(object : FlowCollector<ModelFromUseCase> {
                override suspend fun emit(value: ModelFromUseCase) {
                    collector.emit(viewModel.createHeader(value.currentUserId, value.currentPictureId))
                }
            })
        }
    }

    /**
     * Each call launches two more collectors in the view model's scope, so binding twice makes
     * every input handled by two collectors.
     */
    fun bind(input: SettingsActions): SettingsState {

        input.darkModeFlow.onEach {
            darkModeState.value = it
        }.launchIn(scope)

        input.requestFlow.onEach {
            // The branches are tested in order, so a value matching several types takes the first
            // match. A ConfigPlain that matches none is ignored, because this when is a statement
            // with no else.
            when (it) {
                is DebugConfig -> debugRepository.get402(it)
                is Action401UnderSixteenConfig -> debugRepository.get401UnderSixteen(it)
                is DebugRepositoryConfig -> debugRepository.get401(it)
                is DebugAction418 -> debugRepository.get418(it)
                is Action426 -> debugRepository.get426(it)
                is Action503 -> debugRepository.get503(it)
                is DebugRepositoryAction -> debugRepository.get521(it)
            }
        }.launchIn(scope)
        // The returned object hands out the view model's own flows, so every bind shares the same
        // state. darkModeState is a MutableStateFlow typed here as a plain Flow.
        return object : SettingsState {
            override val headerState = this@SettingsViewModel.headerState
            override val topbarState = this@SettingsViewModel.topbarState
            override val cardsState = this@SettingsViewModel.cardsState
            private val events = this@SettingsViewModel.events
            override val versionState = this@SettingsViewModel.versionState
            override val darkModeState = this@SettingsViewModel.darkModeState
        }
    }

    /**
     * Turns plain calls from the UI into flows that bind collects.
     */
    class SettingsActions {
        /**
         * The SupervisorJob keeps one failing emit launch from cancelling the others in this
         * scope.
         */
        private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

        private val darkModeChannel by lazy { MutableSharedFlow<DarkMode>() }
        internal val darkModeFlow: Flow<DarkMode> = darkModeChannel
        /**
         * Emitting inside launch lets a non-suspending caller send values. A MutableSharedFlow
         * with no replay drops values while nobody collects, so anything sent before bind starts
         * collecting is lost.
         */
        fun emitDarkMode(darkMode: DarkMode) {
            scope.launch {
                darkModeChannel.emit(darkMode)
            }
        }

        private val requestChannel by lazy { MutableSharedFlow<ConfigPlain>() }
        internal val requestFlow: Flow<ConfigPlain> = requestChannel
        /**
         * Like emitDarkMode, each request is sent in its own coroutine, so two rapid calls are not
         * guaranteed to arrive in call order.
         */
        fun emitRequest(request: ConfigPlain) {
            scope.launch {
                requestChannel.emit(request)
            }
        }
    }

    /**
     * The read-only view a screen collects from after calling bind.
     */
    interface SettingsState {
        val headerState: StateFlow<Header>
        val topbarState: StateFlow<Topbar>
        val cardsState: StateFlow<ContentUiState>
        val versionState: StateFlow<SettingsInfo>
        val darkModeState: Flow<DarkMode>
    }
}
