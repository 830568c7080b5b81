/*
 * Tracks a Facebook connect request and publishes its progress as a shared UI status flow.
 * Repository statuses become UI statuses and are merged with errors from cancelled or failed
 * Facebook sign-ins. A second collector on the auth state turns a successful FacebookToken sign-in
 * into a connect request. currentState is written by the repository flow and by requestLoad, which
 * reads it to drop requests while one is loading.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.ConnectRepositoryConfig
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import facebookconnect.ConnectRepository
import app.auth.AuthRepository
import app.auth.AuthRepository.AuthResult2
import app.auth.AuthToken
import app.auth.SsoType
import app.fetch.DataResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.fetch.DataResource.Companion.toUiStatusEnum

class ConnectUseCase(private val connectRepository: ConnectRepository, private val basicManager: UserBasicManager, ssoClient: AuthRepository) {

    /**
     * SupervisorJob keeps a failure in one collector or launched request from cancelling the
     * others.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    private var currentState: DataResource.Status? = null

    val stateFlow: Flow<UIStatus?>

    init {

        val repoFlow = connectRepository.flow.onEach { response ->
            currentState = response.status
        }

        val repoUiFlow: Flow<UIStatus?> = repoFlow
            .map<DataResource, UIStatus?> { it.status.toUiStatusEnum() }
            .onStart { emit(null) }

        val ssoFlow = ssoClient.observeAuthState()

        // Cancelled or failed Facebook sign-ins are reported as an error state
        val ssoErrors = ssoFlow
            .filter { it is AuthResult2.Cancel || it is AuthResult2.Error }
            .filter { it.ssoType == SsoType.FacebookType || it.ssoType == SsoType.FirebaseFacebookType }
            .map { UIStatus.ERROR }

        // Eager sharing starts collection at construction; distinctUntilChanged means two failed
        // sign-ins in a row emit ERROR once.
        stateFlow = merge(repoUiFlow, ssoErrors)
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

        // This is a separate collection of the auth state, independent of ssoFlow above.
        ssoClient.observeAuthState()
            .filter { it is AuthResult2.Success }
            .onEach {
                val ssoToken = (it as AuthResult2.Success).token
                // Only a Facebook token starts a connect request
                if (ssoToken is AuthToken.FirebaseFacebookToken) {
                } else if (ssoToken is AuthToken.FirebaseSmsToken) {
                } else if (ssoToken is AuthToken.FacebookToken) {
                    requestLoad(
                        ConnectRepositoryConfig.ActionFacebookParams(ssoToken.facebook)
                    )
                }
            }
            .launchIn(scope)
    }

    /**
     * Anything other than ActionFacebookParams returns without effect.
     */
    fun requestLoad(params: ConfigEntry) {
        if (params !is ConnectRepositoryConfig.ConnectParams) {
            return
        }
        if (params is ConnectRepositoryConfig.ActionFacebookParams) {
            // A repeat call while a request is loading is ignored.
            if (currentState == DataResource.Status.LOADING) {
                return
            }
            // Set before launching, so a second call arriving before the repository reports
            // LOADING is also dropped.
            currentState = DataResource.Status.LOADING
            scope.launch {
                connectRepository.actionFacebook(params)
            }
        }
    }

}
