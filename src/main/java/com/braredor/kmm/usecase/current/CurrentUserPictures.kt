/*
 * Publishes one shared stream of current-picture ids drawn from the user repository and the
 * picture repository. In each branch, resources with null data are dropped, the payload is cast to
 * User and the User is mapped to currentPictureId. The two branches are merged, the manager's
 * current id is sent first, consecutive repeats are dropped, and the result is shared from a
 * private scope.
 */
package com.braredor.kmm.usecase.current

import app.fetch.DataResource
import app.model.User
import app.picture.repository.PictureRepository2
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.util.adaptSixth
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
import user.picturesFlow
import user.profileFlow
import user.userFlow

class CurrentUserPictures(
    pictureRepository: PictureRepository2,
    userRepository: UserRepository2,
    pictureManager: UserPictureManager
) {

    /**
     * Owns the sharing coroutine, and with SupervisorJob a failed child does not cancel the scope.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * Both branches emit currentPictureId, so equal ids from different sources collapse. If the
     * manager starts at 5, a later 5 from either repository is dropped and a following 7 is
     * emitted. Eagerly starts collection when the object is created, and replay 1 gives each new
     * collector the latest id.
     */
    private val state = merge(
        UserCountFlow(
            NonNullUserFlow(
                merge(
                    userRepository.userFlow(),
                    userRepository.profileFlow(),
                    userRepository.accountFlow(),
                    userRepository.picturesFlow()
                ).adaptSixth()
            )
        ),
        MappedPictureFlow(NonNullPictureFlow(pictureRepository.pictureFlow()))
    )
        // The manager's current value goes out before any repository update.
        .onStart { emit(pictureManager.getCurrentPictureId()) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

    fun getState(): Flow<Int?> {
        return state
    }

    private class NonNullUserFlow(private val source: Flow<DataResource>) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(NonNullUserCollector(collector))
        }
    }

    private class NonNullUserCollector(private val collector: FlowCollector<User>) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            // A resource with null data emits nothing, so it never pushes a value downstream.
            value.data?.let { collector.emit(it as User) }
        }
    }

    private class UserCountFlow(private val source : Flow<User>) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            source.collect(UserCountCollector(collector))
        }
    }

    private class UserCountCollector(private val collector: FlowCollector<Int?>) : FlowCollector<User> {
        override suspend fun emit(value: User) {
            // Maps each User to currentPictureId, not to a count, and PictureCountCollector
            // applies the same mapping to the picture branch.
            collector.emit(value.currentPictureId)
        }
    }

    private class NonNullPictureFlow(private val source: Flow<DataResource>) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            source.collect(NonNullPictureCollector(collector))
        }
    }

    private class NonNullPictureCollector(private val collector: FlowCollector<User>) : FlowCollector<DataResource> {
        override suspend fun emit(value: DataResource) {
            // This is the same filter as NonNullUserCollector, so the picture repository's payload
            // must also be a User for the cast to succeed.
            value.data?.let { collector.emit(it as User) }
        }
    }

    private class MappedPictureFlow(private val source : Flow<User>) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            source.collect(PictureCountCollector(collector))
        }
    }

    private class PictureCountCollector(private val collector: FlowCollector<Int?>) : FlowCollector<User> {
        override suspend fun emit(value: User) {
            collector.emit(value.currentPictureId)
        }
    }

}
