package app.convert

import app.model.Channel
import app.serial.ChannelSerial

/**
 * Channel entity from serialized payload.
 */
fun ChannelSerial.toSummary(): Channel = Channel(
    id = id,
    createdAt = createdAt,
    updatedAt = updatedAt,
    nbUnreadMessages = nbUnreadMessages,
    isVisibleByBabysitter = isVisibleByBabysitter,
    isVisibleByParent = isVisibleByParent,
    application = application?.toDomain(),
    applicationId = applicationId,
    applicationIntent = applicationIntent?.toDomain(),
    applicationIntentId = applicationIntent?.id,
    babysitter = babysitter?.toFull(),
    babysitterId = babysitterId,
    sybebex = sybebex?.toPlaceDetails(),
    sybebexId = sybebexId,
    parent = parent?.toFull(),
    parentId = parentId,
    messages = messages?.toDomain(Channel.channelMessagesTable(id)) { it.toDomain() },
    messagesId = Channel.channelMessagesTable(id)
)
