/*
 * Turns the favorite repository's post and delete results into a stream of errors for one user.
 * Both flows are merged and kept only where the resource parameter equals the user id and its
 * expand equals the phone verify expand's front. They then pass through adaptFourth and are
 * reduced to each resource's error. The holder drops repeated values and shares the result in the
 * view model's scope, replaying the latest error to new collectors.
 */
package com.braredor.kmm.feature.details.user

import app.errors.RepositoryError
import app.fetch.DataResource
import com.braredor.kmm.data.config.UserRepositoryConfig
import app.expand.FrontSourceExpand
import com.braredor.kmm.util.adaptFourth
import com.braredor.kmm.util.asDispatcher
import favorite.FavoriteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import viewmodel.ScopedViewModel

abstract class UserDetailsFeature : ScopedViewModel() {

    abstract val dataSource: FavoriteRepository

    /**
     * Each call builds a new holder, so each call starts another eager collection in the scope.
     * The merge interleaves both sources in the order they emit.
     */
    fun createState(feature: UserIdProvider): UserDetailsState {
        return UserDetailsStateHolder(
            merge(dataSource.items, dataSource.users)
                .filterItemId(feature.userId)
                .filterCurrentUser()
                .adaptFourth()
                .mapToContent(),
            this
        )
    }

    interface UserDetailsState {
        val state: Flow<RepositoryError?>
    }

    interface UserIdProvider {
        val userId: Int
    }

    // The form the user details screen calls: the errors of that user's requests.
    interface Input : UserIdProvider

    interface ErrorOutput {
        val error: Flow<RepositoryError?>
    }

    /**
     * Going through createState, bind yields the same filtered and shared error stream.
     */
    fun bind(input: Input): ErrorOutput {
        val state = createState(input).state
        return object : ErrorOutput {
            override val error: Flow<RepositoryError?> = state
        }
    }

    private class UserDetailsStateHolder(
        flow: Flow<RepositoryError?>,
        feature: UserDetailsFeature,
    ) : UserDetailsState {

        /**
         * Collection begins when the holder is built, not at the first subscriber. A late
         * collector gets the last error, which may be null. Two equal errors in a row reach
         * collectors once.
         */
        override val state: SharedFlow<RepositoryError?> = flow
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(feature.scope, SharingStarted.Eagerly, 1)
    }

    private fun Flow<DataResource>.filterItemId(userId: Int): Flow<DataResource> {
        return filter { it.parameter == userId }
    }

    private fun Flow<DataResource>.filterCurrentUser(): Flow<DataResource> {
        return filter { it.expand == UserRepositoryConfig.phoneVerifyExpand.userId }
    }

    private fun Flow<DataResource>.mapToContent(): Flow<RepositoryError?> {
        return map { it.error }
    }
}

// The favorite add and remove results of the screen's user (the actions this screen offers), and
// the expand their resources carry, under the names the feature reads.
private val FavoriteRepository.items: Flow<DataResource> get() = postFlow
private val FavoriteRepository.users: Flow<DataResource> get() = deleteFlow
private val FrontSourceExpand.userId get() = front
