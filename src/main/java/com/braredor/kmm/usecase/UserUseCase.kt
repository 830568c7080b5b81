/*
 * Turns the user repository's observed resources into a shared stream of UI data stores, and
 * starts user loads on request. handleParams checks markLoading before launching a repository load
 * in this object's scope, while state reflects whatever observe emits, with each resource passed
 * to cacheResource first.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.user.UserRepository2
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserIdParam
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.data.config.UserRepositoryConfig.UserParam
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import user.loadUserId
import user.loadUserMe
import user.observe

class UserUseCase(private val repository: UserRepository2) : AbstractResourceCache() {

    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * Sharing is lazy, so observe is only collected once a first subscriber arrives. Data that is
     * not a UserModel becomes null through the safe cast.
     */
    val state: Flow<DataStore2<UserModel>> =
        repository.observe().onEach { cacheResource(it) }.map {
            // Convert each repository resource into the UI data store
            DataStore2(it.data as? UserModel, DataResource.toState(it.status), it.error?.type, it.request)
        }.onStart {
            emit(DataStore2.create(null, InitRequest))
        }.distinctUntilChanged().flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Lazily, 1)

    fun handleParams(params: UserParam) {
        when (params) {
            is GetUserIdParam -> {
                // A null result from markLoading returns early, so no load is launched. Otherwise
                // the fetch runs asynchronously and handleParams returns at once.
                markLoading(params, params.userId) ?: return
                scope.launch {
                    repository.loadUserId(params)
                }
            }
            is GetUserMeParam -> {
                val userId = params.userId
                // Without a user id nothing keys the loading mark, so the current-user load always
                // launches.
                if (userId != null) {
                    markLoading(params, userId) ?: return
                }
                scope.launch {
                    repository.loadUserMe(params)
                }
            }
        }
    }
}

/** The user a use case state carries. */
typealias UserModel = app.model.User
