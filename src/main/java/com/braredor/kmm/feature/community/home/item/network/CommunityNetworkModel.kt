/*
 * Builds the community home network item and a Facebook friends list action from several user
 * state flows. The init block merges Facebook id, user id, employee, role and connection status
 * into one shared model. It joins that model with a connection flag, which only arrives once
 * createNetworkFlows is given an AddressBookHolder. Built items go to a replay-one flow. A change
 * of status into SUCCESS sends a list action to a flow without replay, so collectors that
 * subscribe later miss it.
 */
package com.braredor.kmm.feature.community.home.item.network

import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserEmployeeManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.ConnectUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import model.communitylist.CommunityListType
import app.dialog7.DialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import app.model.Employee
import app.model.Role
import viewmodel.ScopedViewModel

class CommunityNetworkModel(
    connectUseCase: ConnectUseCase,
    currentUserIdUseCase: BasicUserState,
    private val userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
    userSSOManager: UserSsoManager,
    userEmployeeManager: UserEmployeeManager,
    networkFactory: NetworkItemFactory
): ScopedViewModel() {

    /**
     * Supplies the connection flag source that createNetworkFlows subscribes to; connectedFlow
     * passes on values from both merged sources in the order they arrive.
     */
    class AddressBookHolder(
        isAddressBookConnected: Flow<Boolean>
    ) {
        private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        private val localConnectedFlow by lazy { MutableSharedFlow<Boolean>() }
        val connectedFlow: Flow<Boolean> = merge(isAddressBookConnected, localConnectedFlow)
    }

    /**
     * Flattens the two paired combines and the connection status into one value per upstream
     * change.
     */
    private data class ModelFromUseCase(
        val currentFacebookId: String?,
        val currentEmployee: Employee?,
        val currentRole: Role?,
        val currentUserId: Int?,
        val facebookStatus: UIStatus?,
    )

    interface NetworkFlows {
        val networkResults: Flow<CommunityHomeItem>
        val networkCount: Flow<DialogAction.CommunityList>
    }

    /**
     * Replay of one lets a collector of networkResults that subscribes late still get the latest
     * built item.
     */
    private val resultsFlow = MutableSharedFlow<CommunityHomeItem>(1)
    /**
     * The item pipeline emits nothing until createNetworkFlows forwards a first connection value;
     * replay of one keeps it if it comes before the pipeline subscribes.
     */
    private val connectionFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Without replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted with no subscriber is dropped.
     */
    private val countFlow = MutableSharedFlow<DialogAction.CommunityList>()

    init {
        // Each combine emits only after all of its inputs have emitted once. shareIn with Lazily
        // starts the upstream at the first subscriber and keeps it running in scope, so both
        // pipelines below share one collection.
        val useCaseModels = combine(
            combine(
                userSSOManager.facebookIdStateFlow,
                currentUserIdUseCase.state
            ){ facebookId, userId ->
                facebookId to userId
            },
            combine(
                userEmployeeManager.employeeFlowView,
                userRoleManager.roleStateFlow
            ){ employee, role ->
                employee to role
            },
            connectUseCase.stateFlow
        ) { facebookIdAndUserId, employeeAndRole, facebookStatus ->
            ModelFromUseCase(
                facebookIdAndUserId.first,
                employeeAndRole.first,
                employeeAndRole.second,
                facebookIdAndUserId.second,
                facebookStatus
            )
        }.flowOn(Dispatchers.asDispatcher()).shareIn(
            scope,
            SharingStarted.Lazily,
            1
        )

        // Nothing is built until both the model and connectionFlow have a value;
        // distinctUntilChanged drops an item equal to the previous one.
        combine(
            useCaseModels.debounceAfterFirst(),
            connectionFlow
        ) { model, isConnected ->
            networkFactory.buildItem(
                model.currentUserId ,
                model.currentFacebookId,
                model.currentEmployee,
                model.currentRole,
                isConnected,
                model.facebookStatus
            )
        }.distinctUntilChanged().onEach {
            resultsFlow.emit(it)
        }.launchIn(scope)

        // distinctUntilChanged runs before the filter, so a status other than SUCCESS followed by
        // SUCCESS passes, while SUCCESS repeated during other field changes does not.
        val connected = useCaseModels.map {
            it.facebookStatus
        }.distinctUntilChanged().filter { status ->
            status == UIStatus.SUCCESS
        }

        // Each successful Facebook connection publishes the Facebook friends list action for the current user.
        connected.map {
            // A null userId becomes 0.
            DialogAction.CommunityList(CommunityListType.FacebookFriends(userBasicManager.userId ?: 0))
        }.debounceAfterFirst()
            .distinctUntilChanged().onEach {
            countFlow.emit(it)
        }.launchIn(scope)
    }

    /**
     * Each call starts another collector in scope that lasts as long as the scope, and every
     * returned object exposes the same two shared flows.
     */
    fun createNetworkFlows(input: AddressBookHolder): NetworkFlows {
        input.connectedFlow.onEach {
            connectionFlow.emit(it)
        }.launchIn(scope)
        return object : NetworkFlows {
            override val networkResults = resultsFlow
            override val networkCount = countFlow
        }
    }
}
