package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Channel
import com.braredor.kmm.db.ChannelDB

/**
 * Every related object, messages included, is null after a read; the channel keeps only their ids.
 */
fun ChannelDB.toDomain() = Channel(
        id,
        created_at,
        updated_at,
        nb_unread_messages,
        is_visible_by_babysitter,
        is_visible_by_parent,
        application = null,
        application_id,
        applicationIntent = null,
        application_intent_id,
        babysitter = null,
        babysitter_id,
        sybebex = null,
        sybebex_id,
        parent = null,
        parent_id,
        messages = null,
        messagesId = messages_id)

/**
 * The arguments are positional and ordered unlike Channel: nbUnreadMessages comes after
 * messages_id, so keep this list matched to ChannelDB.
 */
fun Channel.toEntity() = ChannelDB(
        id,
        createdAt,
        updatedAt,
        isVisibleByBabysitter,
        isVisibleByParent,
        application_id,

        babysitter_id,
        sybebex_id,
        parent_id,
        messages_id,
        nbUnreadMessages,
        application_intent_id,
)

fun newChannelDBAdapter() = channelAdapter()
