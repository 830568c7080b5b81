/*
 * Keeps messages not yet sent as pending records in the local database, removes them again, and
 * reloads the pending list for a channel. Each operation reports its outcome as a DataResource2
 * emitted on a shared flow: saving on the pending flow, deleting on the failed flow and reloading
 * on the sending flow. The flows have no replay and no buffer, so an emit waits for current
 * collectors, and a result emitted while nothing collects is lost.
 */
package com.braredor.kmm.repository.message.pending

import app.dao.DaoProvider
import app.fetch.DataResource
import app.fetch.DataResource2
import logging.Logger
import app.model.InfoList
import app.model.MessagePending
import app.state.binding.NameBinding
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.ChannelConfig
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.update.upsertMessagePending
import com.braredor.kmm.db.update.addEntry
import com.braredor.kmm.db.update.mergeEntries
import app.expand.MessagePendingExpand
import com.braredor.kmm.db.update.StringListEditor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

open class PendingMessageRepository(
    private val daoProvider: DaoProvider
) : PendingMessageRepository2 {

    /**
     * getSendingFlow returns channelMessagesFlow, getPendingMessagesFlow returns postResultFlow
     * and getFailedMessagesFlow returns deleteResultFlow.
     */
    private val channelMessagesFlow: MutableSharedFlow<DataResource2?> = MutableSharedFlow()
    private val pendingFlow: MutableSharedFlow<DataResource2?> = MutableSharedFlow()
    private val postResultFlow: MutableSharedFlow<DataResource2?> = MutableSharedFlow()
    private val deleteResultFlow: MutableSharedFlow<DataResource2?> = MutableSharedFlow()

    override fun getSendingFlow(): MutableSharedFlow<DataResource2?> = channelMessagesFlow

    override suspend fun savePendingMessage(params: ChannelConfig.PostParams) {
        Logger.log("Repository -> MessagePending -> post -> params: $params")
        val now = Clock.System.now()
        // Example: channel 42, front id 7 and time 1000 give "c:42_d:7_t:1000"; two saves from the
        // same channel and front in the same millisecond get the same id.
        val timestampSource = now.toEpochMilliseconds()
        // Local id made of the channel, the device and the creation time
        val id = "c:${params.channelId}_d:${params.frontId}_t:${timestampSource}"
        val message = MessagePending(
            id = id,
            message = params.message,
            createdAt = now.toLocalDateTime(TimeZone.UTC),
            channelId = params.channelId,
            userId = params.userId
        )
        val listId = MessagePending.pendingChannelKey(params.channelId, params.userId)
        daoProvider.addEntry(listId, message.id, true)
        // params.expand.source must be a MessagePendingExpand, otherwise the cast throws after the
        // id has already been added to the list.
        daoProvider.upsertMessagePending(message, params.expand.source as MessagePendingExpand)
        // Success is decided by reading the record back: SUCCESS only when it is found, and the
        // found record becomes the data.
        val persisted = daoProvider.messagePendingDao().findById(message.id)
        val status = if (persisted != null) DataResource.Status.SUCCESS else DataResource.Status.ERROR
        val dataResource2 = DataResource2(
            status = status,
            data = persisted,
            error = null,
            timestamp = timestampSource,
            request = params
        )
        getPendingMessagesFlow().emit(dataResource2)
    }

    override suspend fun deletePendingMessage(params: ChannelConfig.ChannelConfigInfo) {
        Logger.log("Repository -> MessagePending -> delete -> params: $params")
        val prefix = MessagePending.pendingChannelKey(params.channelId, params.userId)
        try {
            // Both database calls share one try, so an exception from either becomes an ERROR
            // result instead of escaping, and nothing here reverts the first call if the second
            // one fails.
            with(SelectionBinding) { daoProvider.toggleSelection(prefix, params.messagePendingId) }
            with(NameBinding) { daoProvider.bindString(params.messagePendingId) }
            val dataResource2 = DataResource2(
                status = DataResource.Status.SUCCESS,
                data = null,
                error = null,
                timestamp = Clock.System.now().toEpochMilliseconds(),
                request = params

            )
            getFailedMessagesFlow().emit(dataResource2)
        } catch (e: Exception) {
            Logger.error("Repository -> MessagePending -> Resulter -> else: $e")
            // On failure the exception is only logged; error and data stay null, so collectors see
            // only the status.
            val dataResource2 = DataResource2(
                status = DataResource.Status.ERROR,
                data = null,
                error = null,
                timestamp = Clock.System.now().toEpochMilliseconds(),
                request = params
            )
            getFailedMessagesFlow().emit(dataResource2)
        }
    }

    override fun getPendingMessagesFlow(): MutableSharedFlow<DataResource2?> = postResultFlow

    override fun getFailedMessagesFlow(): MutableSharedFlow<DataResource2?> = deleteResultFlow

    override suspend fun retryPendingMessage(params: ChannelConfig.GetAllFromChannelIdAndUserIdParam) {
        Logger.log("Repository -> MessagePending -> getAllFromChannelIdAndUserId -> params: $params")
        // The time is taken once before the query, so success and failure both carry the moment
        // the reload started.
        val timestampSource = Clock.System.now().toEpochMilliseconds()
        var dataResource2: DataResource2
        try {
            // Each entry key of the list under params.path is looked up as a pending message id,
            // and a null key gives a null entry.
            val infoList = PagedListQuery.pageOf<MessagePending>(
                daoProvider,
                params.path,
                params.limit,
                params.pagination
            ) { query ->
                query?.let { daoProvider.messagePendingDao.findById(it) }
            } ?: InfoList(params.path, 0, null, false, emptyList<Any>(), "", null)
            daoProvider.mergeEntries(infoList) { message -> }
            dataResource2 = DataResource2(
                status = DataResource.Status.SUCCESS,
                data = infoList,
                error = null,
                timestamp = timestampSource,
                request = params
            )
        } catch (e: Exception) {
            Logger.error("Repository -> MessagePending -> Resulter -> else: $e")
            dataResource2 = DataResource2(
                status = DataResource.Status.ERROR,
                data = null,
                error = null,
                timestamp = timestampSource,
                request = params
            )
        }
        getSendingFlow().emit(dataResource2)
    }
}
