/*
 * Builds one shared stream of nullable Ints from a user's id and a badge/charter flow. User
 * updates pass through NonNullFlow, which drops resources with null data, then through
 * IntMappedFlow, which turns each User into its id, and the manager's userId leads that branch.
 * The merged result drops consecutive repeats and is shared from a private scope.
 */
package com.braredor.kmm.usecase.current

import app.fetch.DataResource
import app.model.User
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.util.adaptSixth
import com.braredor.kmm.util.adaptTwelfth
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import user.accountFlow
import user.badgeFlow
import user.charterFlow
import user.profileFlow
import user.userMeFlow

class BasicUserState(
    userRepository: UserRepository2,
    basicManager: UserBasicManager
) {

    /**
     * Holds the sharing coroutine, and with SupervisorJob a failing child does not cancel the
     * scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * SharingStarted.Eagerly starts collecting when the object is built, and replay 1 hands each
     * late collector the newest value. distinctUntilChanged sees the interleaved output of both
     * branches, so 5, 5, 7 arriving from either side reach collectors as 5, 7.
     */
    val state = merge(
        IntMappedFlow(
            NonNullFlow(
                merge(
                    userRepository.userMeFlow(),
                    userRepository.accountFlow(),
                    userRepository.profileFlow()
                ).adaptSixth()
            )
        )
            // The manager's current value goes out before any user update.
            .onStart { emit(basicManager.userId) },
        merge(
            userRepository.badgeFlow(),
            userRepository.charterFlow()
        ).adaptSixth().adaptTwelfth()
    )
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Returns the same shared instance as state, so all callers share one upstream collection.
     */
    fun getState(): Flow<Int?> {
        return state
    }

    private class NonNullFlow(
        private val source: Flow<DataResource>
    ) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(NonNullCollector(collector))
        }

        private class NonNullCollector(
            private val collector: FlowCollector<User>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // A resource with null data emits nothing rather than forwarding null, so
                // IntMappedFlow receives only Users.
                value.data?.let {
                    collector.emit(it as User)
                }
            }
        }
    }

    private class IntMappedFlow(
        private val source: Flow<User>
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            source.collect(TotalCountCollector(collector))
        }

        private class TotalCountCollector(
            private val collector: FlowCollector<Int?>
        ) : FlowCollector<User> {
            override suspend fun emit(value: User) {
                collector.emit(value.id)
            }
        }
    }
}
