/*
 * Converts between ChannelDB rows and Channel models. A read copies the timestamps, the unread
 * count, the visibility flags and six link ids. It sets application, applicationIntent,
 * babysitter, sybebex, parent and messages to null.
 */
package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Channel
import com.braredor.kmm.db.ChannelDB

fun ChannelDB.toDomain() = Channel(
        id = id,
        createdAt = createdAt,
        updatedAt = updatedAt,
        nbUnreadMessages = nbUnreadMessages,
        isVisibleByBabysitter = isVisibleByBabysitter,
        isVisibleByParent = isVisibleByParent,
        application = null,
        applicationId = applicationId,
        applicationIntent = null,
        applicationIntentId = applicationIntentId,
        babysitter = null,
        babysitterId = babysitterId,
        sybebex = null,
        sybebexId = sybebexId,
        parent = null,
        parentId = parentId,
        messages = null,
        messagesId = messagesId,
)

fun Channel.toEntity() = ChannelDB(
        id = id,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isVisibleByBabysitter = isVisibleByBabysitter,
        isVisibleByParent = isVisibleByParent,
        applicationId = applicationId,
        babysitterId = babysitterId,
        sybebexId = sybebexId,
        parentId = parentId,
        messagesId = messagesId,
        nbUnreadMessages = nbUnreadMessages,
        applicationIntentId = applicationIntentId,
)

/**
 * Delegates to channelAdapter(), which does not follow the channelDBAdapter naming.
 */
fun newChannelDBAdapter() = channelAdapter()
