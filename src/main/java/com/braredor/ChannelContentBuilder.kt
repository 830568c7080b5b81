/*
 * Builds the chat screen's InfoState from saved message pages, read messages and pending sends.
 * combine merges saved and read messages and drops pending sends already confirmed by frontId. It
 * then deduplicates, sorts newest first, and groups the messages by calendar day and by
 * consecutive sender. The message factory turns each run into items, and each day gets a header.
 * The paging status of the last saved store decides whether a loading or retry item ends the list.
 * With no messages at all, the first store's status picks an error, empty or loading state
 * instead.
 */
package com.braredor

import app.model.Message
import app.model.MessageChat
import app.model.MessagePending
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.feature.channel.details.DetailsItem.DayItem
import com.braredor.kmm.feature.channel.details.DetailsItem.UnreadItem
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.ComparableUtils
import app.chat.messages.DayDetailsFactory
import app.chat.messages.MessageItemsFactory
import app.chat.messages.ChatItemFactory
import app.chat.messages.ChatStateFactory
import app.wording8.EmptyStateFactory
import app.wording8.ErrorStateFactory
import app.wording8.ListStateFactory
import app.wording8.StateFactory
import logging.Logger

class ChannelContentBuilder(
    private val itemLoadFactory: ChatStateFactory,
    private val itemErrorFactory: ChatItemFactory,
    private val contentErrorFactory: ErrorStateFactory,
    private val contentLoadFactory: StateFactory,
    private val contentEmptyFactory: EmptyStateFactory,
    private val contentListFactory: ListStateFactory,
    private val dayFactory: DayDetailsFactory,
    private val packMessageFactory: MessageItemsFactory
) {
    /**
     * The order of messageSaved matters: the first store supplies the total count and the
     * first-load status, and the last store supplies the paging status for the trailing item.
     */
    suspend fun combine(
        messageSaved: List<Pair<*, DataStore2<*>>>,
        messagePending: Triple<List<MessageChat>, DataStore2<*>, List<MessageChat>>,
        haveMedia: Boolean,
        model: ChannelDetailsViewModel.ModelFromUseCase
    ): InfoState {
        val collectionRead = messagePending.first
        val savePendingList = messagePending.second
        val listingMessage = messagePending.third

        val firstSaveData = messageSaved.firstOrNull()?.second
        val lastSaveData = messageSaved.lastOrNull()?.second
        val totalCount = (firstSaveData?.data as DataList?)?.totalCount ?: 0

        val collectionSaved = messageSaved
            .map { ((it.second.data as DataList?)?.data as List<MessageChat>?).orEmpty() }
            .flatten()
        val unitedData = collectionSaved + collectionRead

        // Both lines pick the message with the smallest timestamp: here the item, whose id anchors
        // the loading and retry items, and on the next line its createdAt, which is the cutoff for
        // pending sends.
        val lastSentItem = unitedData.minByOrNull { ComparableUtils.toTimestamp(it.createdAt) }
        val firstSentItem = unitedData.minByOrNull { ComparableUtils.toTimestamp(it.createdAt) }?.createdAt

        // A pending send whose id equals some received message's frontId has already been
        // confirmed, so it is dropped here.
        val savingPendingStore = ((savePendingList.data as DataList?)?.data as List<MessagePending>?).orEmpty()
            .filter { pending ->
                unitedData.all {
                    it.frontId != pending.id
                }
            }
        // This gives the newest createdAt among read messages sent by the current user, or null
        // when there are none.
        val lastReadItem = unitedData
            .filter { it.isRead && it.userId == model.currentUser?.id }
            .map { it.createdAt }
            .maxByOrNull { ComparableUtils.toTimestamp(it) }

        // For example, two pages of 20 with totalCount 50 give 40 < 50, so more remain. A missing
        // first page gives totalCount 0, which never counts as more.
        val hasMore = collectionSaved.size < totalCount
        // While older pages remain, pending messages not newer than the oldest known message are left out
        val filteredPendingMessages = savingPendingStore
            .takeIf { hasMore }
            ?.filter {
                firstSentItem == null || it.createdAt > firstSentItem
            } ?: savingPendingStore

        // The index counts back from nbUnreadMessages among other users' saved messages. For
        // example, 3 unread picks index 2, the third such message. A count of 0, or one past the
        // end of the list, yields null.
        val firstUnreadMessage =
            collectionSaved
                .filter { it.userId != model.currentUser?.id }
                .getOrNull(model.nbUnreadMessages - 1)
                .takeIf { model.nbUnreadMessages > 0 }
        Logger.debug("DEBUG -> firstUnreadMessage=$firstUnreadMessage")

        // Confirmed messages are keyed by frontId (by their own id when they came without one) and
        // pending ones by id. distinctBy keeps the first copy, so a confirmed message wins over its pending twin.
        val allData =
            (unitedData + filteredPendingMessages)
                .toSet()
                .distinctBy {
                    when (it) {
                        is MessageChat -> it.frontId.ifEmpty { it.id }
                        is MessagePending -> it.id
                    }
                }
                .sortedWith(TimestampDescendingComparator())

        // Messages grouped by day, then each day split into runs of the same sender
        val groups = allData.fold(listOf<List<Message>>()) { acc, msg ->
            val last = acc.lastOrNull().orEmpty()
            val first = last.firstOrNull()
            // allData is already sorted, so comparing each message with the group's first message
            // is enough. Both dayOfYear and year must match: 10:00 and 09:00 on one date share a
            // group, while the previous date opens a new one.
            if (first?.createdAt?.dayOfYear == msg.createdAt.dayOfYear && last.firstOrNull()?.createdAt?.year == msg.createdAt.year)
                acc.dropLast(1) + listOf(last + listOf(msg))
            else acc + listOf(listOf(msg))
        }.mapNotNull { items ->
            val first = items.firstOrNull()
            // Groups are never empty, so each one pairs the day's newest timestamp with its sender
            // runs. For example, senders A, A, B, A become [[A, A], [B], [A]].
            first?.createdAt?.let { ts ->
                ts to items.fold(listOf<List<Message>>()) { acc, it ->
                    val last = acc.lastOrNull().orEmpty()
                    if (last.firstOrNull()?.userId == it.userId)
                        acc.dropLast(1) + listOf(last + listOf(it))
                    else acc + listOf(listOf(it))
                }
            }
        }

        val listData =
            groups.map { (timestamp, groups) ->
                val dayItem = dayFactory.createDayItem(timestamp)
                // A run for which the factory returns null adds no items.
                groups.mapNotNull { items ->
                    packMessageFactory.buildMessageItems(items, listingMessage, firstUnreadMessage, lastReadItem, model.nbUnreadMessages, model.currentUser)
                }.flatten().run {
                    // The day header goes after the day's items, but ahead of a trailing
                    // UnreadItem, so the unread marker stays last.
                    val lastItem = lastOrNull()
                    if (lastItem is UnreadItem) dropLast(1) + dayItem + lastItem
                    else this + dayItem
                }
            }.flatten().toSet()
        val dayItems = listData.filterIsInstance<DayItem>()
        val today = DateFormatter.now().date
        val first = dayItems.firstOrNull()
        val last = dayItems.lastOrNull()
        val actualListData = when {
            // While older pages remain, the header of the oldest loaded day is removed, since that
            // day may continue in pages not yet loaded.
            hasMore -> listData.filterNot { it == last }
            // A lone header whose date is today is hidden.
            dayItems.size <= 1 && first?.dateId == today -> listData.filterNot { it is DayItem }
            else -> listData
        }

        // A trailing item appears only while more pages remain. A loading or successful last page
        // adds a loading item keyed by the oldest message's id.
        val trailingItem = when {
            hasMore -> when (lastSaveData?.status) {
                DataStatus.LoadingStatus, DataStatus.SuccessStatus -> itemLoadFactory.createItem(identifier = lastSentItem?.id)
                // The retry item carries parameters to fetch after the oldest message, or null
                // when the model has no channel.
                DataStatus.ErrorStatus -> itemErrorFactory.createItem(
                    model.channel?.let {
                        MessageConfigs.GetParams(
                            channelId = it.id,
                            startingAfter = lastSentItem?.id
                        )
                    }
                )

                null -> null
            }

            else -> null
        }

        val finalData = actualListData + listOfNotNull(trailingItem)
        val uiState = when {
            (unitedData + filteredPendingMessages).isEmpty() -> when (firstSaveData?.status) {
                DataStatus.ErrorStatus -> contentErrorFactory.createState(haveMedia)
                DataStatus.SuccessStatus -> {
                    // A successful first page with nothing in it shows the empty state only when
                    // the total count is 0. A nonzero count keeps showing loading.
                    when (totalCount) {
                        0 -> contentEmptyFactory.createState(haveMedia)
                        else -> contentLoadFactory.createState()
                    }
                }

                null, DataStatus.LoadingStatus -> contentLoadFactory.createState()
            }

            else -> contentListFactory.createState(haveMedia, finalData)
        }

        return uiState
    }
}
