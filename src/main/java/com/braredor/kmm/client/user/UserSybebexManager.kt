/*
 * Tracks per-user counts of history entries, parent babysittings and babysittings still to rate,
 * and persists them through the subclass's writePreferences. The counts are set from user payloads
 * according to which expands those payloads carry, then adjusted locally. A successful post on the
 * babysitting repository adds one parent babysitting, and a successful post on the review
 * repository removes one to rate. Only the history count is published as a flow; the other two are
 * plain fields read directly. flush zeroes all three.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.sybebex.repository.SybebexRepository
import app.expand.SybebexExpand
import app.expand.SybebexExpand.NameValue as Name
import app.expand.Expand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isNotSuccess
import app.history.count.PropertyHistoryCountExpand
import app.model.User
import app.review.repository.ReviewRepository2
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.max

abstract class UserSybebexManager(sybebexRepository: SybebexRepository,
                                      reviewRepository: ReviewRepository2,
                                      private val preferences: DataStore<Preferences>) : UserPreferencesStore
{
    // history -----------------------------------------------------------

    var historyCount = 0

   // Replay of one gives a new collector the latest history count, which is 0 after a flush.
   private val historyEvents = MutableSharedFlow<Int>(replay = 1)

    val historyUpdates: Flow<Int> = historyEvents

    // babysittings ------------------------------------------------------

    var toRateSybebexCount = 0

    var parentSybebexCount = 0


    init {

        sybebexRepository.postFlow
            .onEach {
                // Any result that is not a success leaves the counter unchanged.
                if (!it.isNotSuccess()) {
                    // Simple totalCount increment for parent babysittings
                    parentSybebexCount++
                }
            }
            .onEach {
                // Preferences are written after every post result, failures included, so stored
                // values follow the current fields.
                preferences.edit { mutablePreferences ->
                    writePreferences(mutablePreferences)
                }
            }
            .launchIn(UserClient.scope)

        reviewRepository
            .postFlow
            .onEach {
                if (!it.isNotSuccess()) {
                    // Clamped at zero, so a review posted while the count is already 0 gives
                    // max(0, -1) = 0 rather than -1.
                    toRateSybebexCount = max(0, toRateSybebexCount - 1)
                }
            }
            .onEach {
                preferences.edit { mutablePreferences ->
                    writePreferences(mutablePreferences)
                }
            }
            .launchIn(UserClient.scope)
    }

    private fun publishHistoryCount(count: Int) {
        historyCount = count
        // The emit runs in its own coroutine on the client scope, so historyCount changes
        // immediately but collectors are notified later.
        UserClient.scope.launch {
            historyEvents.emit(count)
        }
    }

    override fun setUser(user: User, expands: List<Expand>?) {
        expands?.forEach { expand ->
            when (expand) {
                is SybebexExpand -> {
                    when (expand.nameValue) {
                        Name.ParentBabysittings -> {
                            // A user whose feed or parent babysittings section is absent resets
                            // the count to 0 instead of keeping the old value.
                            parentSybebexCount = user.sybebexFeed?.parentBabysittings?.totalCount ?: 0
                        }
                        Name.BabysittingsToRate -> {
                            toRateSybebexCount = user.sybebexFeed?.toRateBabysittings?.totalCount ?: 0
                        }
                        Name.ParentChannelForBabysittings,
                        Name.ActiveApplications,
                        Name.Sybebex,
                        Name.BookedBSBabysittings,
                        Name.HistoryBSBabysittings,
                        Name.HistoryFailPABabysittings,
                        Name.HistorySuccessPABabysittings,
                        Name.HomePABabysittings,
                        Name.InactivesApplications,
                        Name.NeedToConfirmApplications -> {
                            // TODO update callstack for management application
                        }
                        Name.WithdrawApplications -> {
                        }
                    }
                }
                is PropertyHistoryCountExpand -> {
                    // A missing history count publishes 0.
                    publishHistoryCount(user.historyCount ?: 0)

                }
            }
        }
    }

    override fun flush() {
        parentSybebexCount = 0
        toRateSybebexCount = 0
        // Goes through publishHistoryCount so that collectors also receive the reset; nothing here
        // writes preferences, so the stored values are not updated by this call.
        publishHistoryCount(0)
    }

    override fun toString(): String {
        return "UserSybebexManager(historyCount=$historyCount, parentBabysittingsTotalCount=$parentSybebexCount, toRateBabysittingsTotalCount=$toRateSybebexCount)"
    }

    abstract override suspend fun writePreferences(preferences: MutablePreferences)

}
