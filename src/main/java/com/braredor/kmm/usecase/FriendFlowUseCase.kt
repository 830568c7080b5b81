/*
 * Exposes one shared address-book stream of User lists and starts the fetches that update it.
 * applyParams launches getAddressBook in the inherited scope and returns at once. Data comes back
 * through addressBookFlow, which is kept only where isUpToDate passes, tracked, merged by user id
 * and shared with replay of one.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.list.ListRequestUseCase
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctIds
import app.friend.repository.FriendRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.model.User

class FriendFlowUseCase(private val friendRepository: FriendRepository2) : ListRequestUseCase() {

    /**
     * Eagerly starts upstream collection when the use case is built, so emissions are captured
     * before any subscriber exists. onStart seeds an InitRequest placeholder ahead of repository
     * data, and the later distinctUntilChanged suppresses an immediate duplicate of it.
     */
    val flow: Flow<DataStore2<DataList>> =
        friendRepository.addressBookFlow
            .filter { isUpToDate(it) }
            .onEach { trackResource(it) }
            .mergeDistinctIds { entity: User -> entity.id }
            .distinctUntilChanged()
            .onStart { emit(DataStore2.create(null, InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(
                scope,
                SharingStarted.Eagerly,
                1
            )

    /**
     * Only GetAddressBookParams leads to a fetch; other AddressBookRequest types do nothing.
     */
    fun applyParams(params: FriendRepositoryConfig.AddressBookRequest) {
        when (params) {

            is FriendRepositoryConfig.GetAddressBookParams -> applyContactListParams(params)
            else -> Unit
        }
    }

    private fun applyContactListParams(params: FriendRepositoryConfig.GetAddressBookParams) {
        // requestTimestamp returning null skips the fetch entirely.
        val timestamp = requestTimestamp(params, params.startingAfter) ?: return
        scope.launch {
            friendRepository.getAddressBook(params, timestamp)
        }
    }
}
