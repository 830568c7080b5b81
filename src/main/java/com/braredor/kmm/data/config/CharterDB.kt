/*
 * Defines the parcelable parameter objects for listing, posting and deleting pending messages in a
 * channel. Listing and posting default to expands built lazily on first use. The delete type
 * carries no expand and keeps it out of the parcel. The listing type derives its path from the
 * channel and user through MessagePending, and builds its pagination from its limit.
 */
package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import app.expand.MessagePendingExpand
import app.fetch.ItemIdentified
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.model.MessagePending
import paging.Pagination

object ChannelConfig {
    /**
     * These are two separate lazy instances with equal arguments, not one shared value as in the
     * card config.
     */
    val defaultPostExpand: FrontSourceExpand by lazy { FrontSourceExpand(MessagePendingExpand, MessagePendingExpand) }
    val defaultGetAllExpand: FrontSourceExpand by lazy { FrontSourceExpand(MessagePendingExpand, MessagePendingExpand) }

    @Parcelize
    data class GetAllFromChannelIdAndUserIdParam(
        val channelId: Int,
        val userId: Int,
        override val expand: FrontSourceExpand = defaultGetAllExpand,
        val limit: Int = 9999
    ):
            ParamsBase,
            ConfigMultiSource {
        override val path: String get() = MessagePending.pendingChannelKey(channelId, userId)

        /**
         * A new Pagination is built on each read; the default limit of 9999 applies unless the
         * caller passes one.
         */
        override val pagination: Pagination get() = Pagination(limit)

        override fun toString(): String =
            "MessagePendingRepositoryConfig.GetAllFromChannelIdAndUserIdParam(channelId=$channelId, userId=$userId)"
    }

    @Parcelize
    data class PostParams(
            val message: String,
            val channelId: Int,
            val userId: Int,
            val frontId: Int?,
            override val expand: FrontSourceExpand = defaultPostExpand
    ): ParamsBase {
        /**
         * Only the message appears here; the channel, user and front id are left out of the text.
         */
        override fun toString(): String = "MessagePendingRepositoryConfig.PostParams(message=$message)"
    }

    @Parcelize
    data class ChannelConfigInfo(
            val channelId: Int,
            val userId: Int,
            val messagePendingId: String
    ): ConfigBase, ItemIdentified {
        override val itemId: String
            get() = "delete_message_pending_$messagePendingId"

        @IgnoredOnParcel
        override val expand: FrontSourceExpand? = null

        override fun toString(): String =
            "MessagePendingRepositoryConfig.DeletePendingParam(messagePendingId=$messagePendingId)"
    }
}
