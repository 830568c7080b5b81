/*
 * Builds the channel details screen state from repository pages, pending messages and the view
 * model's unread data. Repository and pending messages are merged, de-duplicated by front id and
 * sorted newest first. They are then split into day runs and, within each day, runs by user; each
 * run becomes items from the message factory, with a day item placed after each day's messages.
 * When fewer messages are loaded than the first page's total, the oldest day item is removed and a
 * loading or error item is added at the end. An empty result shows an error, loading or empty
 * state, chosen by the first page's status.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.asLong
import app.wording8.EmptyStateFactory
import app.wording8.ErrorStateFactory
import app.wording8.ListStateFactory
import content.LoadingStateFactory
import app.chat.messages.DayDetailsFactory
import items.ErrorItemFactory
import items.LoadingItemFactory
import app.chat.messages.MessageItemsFactory
import model.LocalMessage
import app.model.Message
import app.model.MessageChat
import app.model.MessagePending

class DetailsContentCombiner (
    private val itemLoadFactory: LoadingItemFactory,
    private val itemErrorFactory: ErrorItemFactory,
    private val contentErrorFactory: ErrorStateFactory,
    private val contentLoadFactory: LoadingStateFactory,
    private val contentEmptyFactory: EmptyStateFactory,
    private val contentListFactory: ListStateFactory,
    private val dayFactory: DayDetailsFactory,
    private val packMessageFactory: MessageItemsFactory
) {
    /**
     * Page order matters: the first pair supplies the total count and the status for the empty
     * case, and the last pair's status chooses the trailing item.
     */
    suspend operator fun invoke(
        messagesFromRepository: List<Pair<AppConfig2, DataStore2<*>>>,
        messagesFromPending: Triple<List<MessageChat>, DataStore2<*>, List<MessagePending>>,
        isInitialWaitPending: Boolean,
        messagesFromSentMessage: List<MessageChat>,
        modelFromUseCase: ChannelDetailsViewModel.ModelFromUseCase
    ): InfoState {
        val msgPending = messagesFromPending.first
        // A page whose data is null adds no messages.
        val msgFromRepository = messagesFromRepository.map { (it.second.data as DataList?)?.data ?: listOf() }
            .flatten()

        val messages = msgFromRepository + msgPending

        val firstMessage = messagesFromRepository.firstOrNull()?.second
        val lastMessage = messagesFromRepository.lastOrNull()?.second

        val count = ((firstMessage?.data as DataList?)?.totalCount) ?: 0
        // Example: a total count of 120 with 50 messages loaded gives true, so older history is
        // still unfetched.
        val isNotFulfil = msgFromRepository.size < count

        // The oldest merged message is the lower bound for local messages and the cursor for the
        // next page request.
        val oldestMessage = messages.minByOrNull { it.createdAt.asLong() }
        val startDate = oldestMessage?.createdAt

        // Null when the current user has no read message; otherwise it is the newest such date,
        // passed to the item factory.
        val msgFilteredOut = messages.filter { it.isRead && it.userId == modelFromUseCase.currentUser?.id }
            .map { it.createdAt }
        val lastReadMessageDate = msgFilteredOut.maxByOrNull { it.asLong() }

        // local messages that have not come back from the server yet
        val msgPendingRepo = (messagesFromPending.second.data as DataList?)?.data ?: listOf()
        // A local message is dropped as soon as any merged message carries its id as frontId.
        var messagesPending = msgPendingRepo.filter { pending: LocalMessage -> !messages.any { it.frontId == pending.id } }
        if (isNotFulfil) {
            // Only local messages newer than the oldest loaded message are kept; a null startDate
            // keeps all of them.
            messagesPending = messagesPending.filter { startDate == null || it.createdAt > startDate }
        }

        // Counts through other users' repository messages in repository order: with 3 unread it
        // takes the third one, or null if there are fewer than three; pending messages are not
        // counted.
        val firstUnreadMessage: MessageChat? = if(modelFromUseCase.nbUnreadMessages <= 0) null else msgFromRepository
            .filter { it.userId != modelFromUseCase.currentUser?.id }
            .getOrNull((modelFromUseCase.nbUnreadMessages - 1))

        val allMessages: List<Message> = messages + messagesPending
        // The first occurrence wins, so a MessageChat is kept over a LocalMessage with the same
        // id.
        val allMessageDistinct = allMessages.distinctBy { when(it) {
            is MessageChat -> it.frontId
            is LocalMessage -> it.id
        } }
        // Newest first; both folds below depend on this order so that each day and each user run
        // is contiguous.
        val sortedMessages = allMessageDistinct.sortedWith(compareByDescending<Message> { it.createdAt.asLong() })

        // consecutive messages of the same day
        val groups: List<List<Message>> = sortedMessages.fold(listOf()) { acc, obj ->
            val lastGroup = acc.lastOrNull() ?: listOf()
            // Only the group's first message is compared, and both g() and o() must match for the
            // run to be extended.
            if (lastGroup.firstOrNull()?.createdAt?.g() == obj.createdAt.g() &&
                lastGroup.firstOrNull()?.createdAt?.o() == obj.createdAt.o()) {
                acc.dropLast(1) + listOf(lastGroup + listOf(obj))
            } else {
                acc + listOf(listOf(obj))
            }
        }

        val dayGroupedItems = groups.mapNotNull {
            val day = it.firstOrNull()
            val dayDate = day?.createdAt

            if(day == null || dayDate == null) {
                null
            } else {
                // consecutive messages of the same user within the day
                val userBlocks = it.fold(listOf<List<Message>>()) { acc, obj ->
                    val lastGroup = acc.lastOrNull() ?: listOf()
                    val userIdGroup = lastGroup.firstOrNull()?.userId
                    val userIdObj = obj.userId

                    // Equal userIds, including two null ids, share a block; a user whose messages
                    // are split by another user's gets two blocks.
                    if (userIdGroup == userIdObj) {
                        acc.dropLast(1) + listOf(lastGroup + listOf(obj))
                    } else {
                        acc + listOf(listOf(obj))
                    }
                }

                Pair(dayDate, userBlocks)
            }
        }.flatMap {
            // Built from the createdAt of the day's first message, which is its newest.
            val dayItem = dayFactory.createDayItem(it.first)
            val dayMessages = it.second.mapNotNull {
                packMessageFactory.buildMessageItems(
                    it,
                    messagesFromPending.third,
                    firstUnreadMessage,
                    lastReadMessageDate,
                    modelFromUseCase.nbUnreadMessages,
                    modelFromUseCase.currentUser
                )
            }.flatten()
            // the day item follows its messages, but stays in front of a trailing unread item
            val lastElement = dayMessages.lastOrNull()
            // Example: [m1, m2, Unread] becomes [m1, m2, Day, Unread].
            if (lastElement is DetailsItem.UnreadItem) {
                listOf(dayMessages.dropLast(1), listOf(dayItem, lastElement)).flatten()
            } else {
                listOf(dayMessages, listOf(dayItem)).flatten()
            }
        }

        val allSlots1 = listOf<DetailsItem>()
        val allSlots1_1 = allSlots1 + dayGroupedItems

        val allSlots2 = allSlots1_1.toList()

        val dayItems = allSlots2.filterIsInstance<DetailsItem.DayItem>()
        val todayId = DateFormatter.now().date

        val firstDay = dayItems.firstOrNull()
        val lastDay = dayItems.lastOrNull()
        // True when the first day item, which is the newest, has a backMessageId equal to today's
        // date value.
        val isFirstDayToday = firstDay?.backMessageId == todayId

        // With incomplete history, the oldest day item is removed, since that day may go on in
        // unloaded pages; otherwise a lone day item for today is hidden.
        val allSlots3 = when {
            isNotFulfil -> allSlots2.filter { it != lastDay }
            (dayItems.size <= 1 && isFirstDayToday) -> allSlots2.filterNot { it is DetailsItem.DayItem }
            else -> allSlots2
        }

        // Added only when history is incomplete. Loading or success of the last page gives a
        // loading item keyed by the oldest identifier. An error gives an error item with the
        // channel id and that identifier, or null params when there is no channel.
        val lastItem = if(!isNotFulfil) null else when(lastMessage?.status) {
            DataStatus.LoadingStatus,
            DataStatus.SuccessStatus -> itemLoadFactory.createItem(oldestMessage?.identifier)
            DataStatus.ErrorStatus -> {
                modelFromUseCase.channel.let { ch ->
                    itemErrorFactory.createItem(ch?.let {
                        MessageConfigs.GetParams(
                            it.channelId,
                            oldestMessage?.identifier
                        )
                    })
                }
            }
            null -> null
        }

        val allSlotsFinal = allSlots3 + listOfNotNull(lastItem)

        return when {
            // Success with a total of 0 gives the empty state; a non-zero total, or no pages at
            // all, still shows loading.
            allMessages.isEmpty() -> when(firstMessage?.status) {
                DataStatus.ErrorStatus -> contentErrorFactory.createState(isInitialWaitPending)
                DataStatus.LoadingStatus -> contentLoadFactory.createState()
                DataStatus.SuccessStatus -> if(count == 0) {
                    contentEmptyFactory.createState(isInitialWaitPending)
                } else contentLoadFactory.createState()
                null -> contentLoadFactory.createState()
            }
            else -> contentListFactory.createState(isInitialWaitPending, allSlotsFinal)
        }
    }
}
