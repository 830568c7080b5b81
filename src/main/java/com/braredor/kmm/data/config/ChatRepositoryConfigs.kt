/*
 * Builds three lazily created FrontSourceExpand trees that say which related objects a chat query
 * expands, plus three Parcelable query classes that each pair a storage path, pagination and one
 * of those trees. The sybebex tree reads paChatConfig inside its initializer, so the first read of
 * sybebexChatConfig also builds the PA tree. Each query class writes, in order, its ids, a
 * presence flag with an optional cursor, the expand tree and the page size. Its CREATOR reads them
 * back positionally, so the write and read sides must change together. The constructor defaults
 * decide which tree a query uses when none is given.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.AddressExpand
import app.expand.AffinityApplicationExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.SybebexExpand
import app.expand.ChannelExpand
import app.expand.FrontSourceExpand
import app.expand.MessageChatExpand
import app.expand.UserExpand
import app.history.count.PropertyHistoryCountExpand
import app.history.count.PropertyHistoryCountHide
import app.history.count.PropertyHistoryCountNext
import app.history.count.PropertyHistoryCountRefresh
import model.Babysitting
import app.model.SybebexFeed
import app.model.User
import paging.Pagination
import app.model.Application2

object ChatRepositoryConfigs {
    /**
     * One ChannelExpand serves as both source and front, so the two sides cannot differ. The lazy
     * delegate builds it on first read and caches it.
     */
    private val defaultChatConfigLazy: FrontSourceExpand by lazy {
        val front = ChannelExpand(
            nameValue = ChannelExpand.ChannelExpandType.ChannelType.instance,
            messages = MessageChatExpand(),
            parent = UserExpand(
                nameValue = UserExpand.RelationType.Parent
            ),
            babysitter = UserExpand(nameValue = UserExpand.RelationType.Babysitter),
            sybebex = SybebexExpand(
                nameValue = SybebexExpand.NameValue.Sybebex
            ),
            nbUnreadMessages = PropertyHistoryCountRefresh(),
        )
        FrontSourceExpand(
            source = front,
            front = front
        )
    }
    /**
     * Every read returns the instance cached by the lazy delegate above, never a fresh tree.
     */
    val defaultChatConfig: FrontSourceExpand
        get() = defaultChatConfigLazy

    private val sybebexConfigLazy: FrontSourceExpand by lazy {

        // One SybebexExpand is built and then copied twice, so source and front differ only in the
        // channels field each copy sets.
        val sybebexChannel =
            SybebexExpand(
                startAddress = AddressExpand(
                    nameValue = AddressExpand.AddressTarget.StartAddressSelector
                ),
                nameValue = SybebexExpand.NameValue.Sybebex,
                isBookedInSoldeNor = PropertyHistoryCountNext(),
                isBookedInFavorite = PropertyHistoryCountHide()
            )
        // Each side embeds the matching side of the PA channel config
        FrontSourceExpand(
            source = sybebexChannel.copy(
                channels = paChatConfig.source as ChannelExpand
            ),
            front = sybebexChannel.copy(
                channels = paChatConfig.front as ChannelExpand
            ),
        )
    }
    val sybebexChatConfig: FrontSourceExpand
        get() = sybebexConfigLazy

    /**
     * source and front are one ChannelExpand instance, which sybebexChatConfig casts and
     * embeds on both sides.
     */
    private val paConfigLazy: FrontSourceExpand by lazy {
        // Unlike the default tree, this one uses ChannelsType, adds an application intent with its
        // application and affinity, gives the babysitter a history count, and has no parent or
        // sybebex branch.
        val front = ChannelExpand(
            nameValue = ChannelExpand.ChannelExpandType.ChannelsType.instance,
            messages = MessageChatExpand(),
            applicationIntent = ApplicationIntentExpand(
                nameValue = ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntent,
                application = ApplicationExpand(
                    nameValue = ApplicationExpand.ApplicationType.Application,
                    applicationAffinity = AffinityApplicationExpand
                )
            ),
            babysitter = UserExpand(
                nameValue = UserExpand.RelationType.Babysitter,
                historyCount = PropertyHistoryCountExpand()
            ),
            nbUnreadMessages = PropertyHistoryCountRefresh(),
        )
        FrontSourceExpand(
            source = front,
            front = front
        )
    }
    val paChatConfig: FrontSourceExpand
        get() = paConfigLazy

    /**
     * Query for the babysitter channels of userId. By default it uses defaultChatConfig and 10
     * items per page.
     */
    data class ChatGetChatBSParams(
        val userId: Int,
        val startingAfter: Int? = null,
        override val expand: FrontSourceExpand = defaultChatConfig,
        val pageSize: Int = 10
    ) :  ConfigMultiSource, Parcelable {
        /**
         * Leaves out expand and pageSize, so two queries that differ only there print the same.
         */
        override fun toString(): String =
            "ChatRepositoryConfig.GetChatBSParams(userId=$userId, startingAfter=${startingAfter})"

        /**
         * Recomputed on every read from userId, so it always matches the current id.
         */
        override val path: String
            get() = User.babysitterChannelsKey(userId)

        /**
         * The cursor is passed as text: startingAfter 42 with pageSize 10 gives limit 10 and
         * cursor "42", while a null cursor stays null.
         */
        override val pagination: Pagination
            get() = Pagination(
                limit = pageSize,
                startingAfter = startingAfter?.toString()
            )

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order written here is the order createFromParcel reads: userId, flag, optional
            // cursor, expand, pageSize.
            out.writeInt(userId)
            // Presence flag, followed by the value when present
            if (startingAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(startingAfter)
            }
            // The tree is written inline, so the reader must rebuild it with
            // FrontSourceExpand.CREATOR at exactly this point.
            expand.writeToParcel(out, flags)
            out.writeInt(pageSize)
        }

        /**
         * Android finds the creator by the name CREATOR. Example: a parcel of 7, 0, then the
         * expand, then 10 yields userId 7, no cursor and pageSize 10.
         */
        companion object CREATOR : Parcelable.Creator<ChatGetChatBSParams> {
            override fun createFromParcel(parcel: Parcel): ChatGetChatBSParams {
                return ChatGetChatBSParams(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    parcel.readInt()
                )
            }

            /**
             * The array starts all null, and Parcel fills it when reading typed arrays.
             */
            override fun newArray(size: Int): Array<ChatGetChatBSParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Defaults to sybebexChatConfig. The key is built from userId through
     * SybebexFeed.format.
     */
    data class ChatGetChatPAParams(
        val userId: Int,
        val startingAfter: Int? = null,
        override val expand: FrontSourceExpand = sybebexChatConfig,
        val pageSize: Int = 10
    ) :  ConfigMultiSource, Parcelable {
        /**
         * As with the babysitter query, expand and pageSize are left out of the text.
         */
        override fun toString(): String =
            "ChatRepositoryConfig.GetChatPAParams(userId=$userId, startingAfter=${startingAfter})"

        override val path: String
            get() = SybebexFeed.parentChannelForBabysittingsKey(userId)

        /**
         * The same conversion as the babysitter query: only the limit and the text form of the
         * cursor are sent.
         */
        override val pagination: Pagination
            get() = Pagination(
                limit = pageSize,
                startingAfter = startingAfter?.toString()
            )

        override fun describeContents(): Int = 0

        /**
         * The layout matches ChatGetChatBSParams byte for byte, so only the CREATOR used tells the
         * two apart when reading.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            // Presence flag, followed by the value when present
            if (startingAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(startingAfter)
            }
            expand.writeToParcel(out, flags)
            out.writeInt(pageSize)
        }

        companion object CREATOR : Parcelable.Creator<ChatGetChatPAParams> {
            override fun createFromParcel(parcel: Parcel): ChatGetChatPAParams {
                // The reads mirror writeToParcel: id, flag, cursor only when the flag is 1, tree,
                // page size.
                return ChatGetChatPAParams(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ChatGetChatPAParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The key comes from sybebexId only, so userId does not change it.
     */
    data class ChatGetChatPASybebexParams(
        val userId: Int,
        val sybebexId: Int,
        val startingAfter: Int? = null,
        override val expand: FrontSourceExpand = paChatConfig,
        val pageSize: Int = 10
    ) :  ConfigMultiSource, Parcelable {
        /**
         * Unlike the other two queries, the text also shows sybebexId.
         */
        override fun toString(): String =
            "ChatRepositoryConfig.GetChatPASybebexParams(userId=$userId, sybebexId=$sybebexId, startingAfter=${startingAfter})"

        override val path: String
            get() = Babysitting.channelsKey(sybebexId)

        /**
         * The cursor is passed as text, and the limit comes from pageSize.
         */
        override val pagination: Pagination
            get() = Pagination(
                limit = pageSize,
                startingAfter = startingAfter?.toString()
            )

        override fun describeContents(): Int = 0

        /**
         * sybebexId sits between userId and the flag. createFromParcel reads the second int
         * into sybebexId.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            out.writeInt(sybebexId)
            // Presence flag, followed by the value when present
            if (startingAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(startingAfter)
            }
            // The tree comes after the cursor here too, so it sits one int later than in the other
            // two queries.
            expand.writeToParcel(out, flags)
            out.writeInt(pageSize)
        }

        companion object CREATOR : Parcelable.Creator<ChatGetChatPASybebexParams> {
            override fun createFromParcel(parcel: Parcel): ChatGetChatPASybebexParams {
                // The reads go in this order: user id, sybebex id, flag, optional cursor, tree,
                // page size. For example, 3, 9, 1, 20 gives userId 3, sybebexId 9 and
                // startingAfter 20.
                return ChatGetChatPASybebexParams(
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ChatGetChatPASybebexParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
