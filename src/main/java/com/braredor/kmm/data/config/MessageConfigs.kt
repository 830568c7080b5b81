/*
 * Builds the parameter objects a message repository receives: one fetches a page of a channel's
 * messages, one inserts a message given as JSON text, and one posts a pending message. Each class
 * carries a FrontSourceExpand. Its default comes from one of three lazily built instances held in
 * the enclosing object. Each class can be flattened into an Android Parcel and rebuilt by its
 * CREATOR, which must read the fields in exactly the order writeToParcel writes them. Equality and
 * hashing cover every constructor field.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand
import app.expand.MessageChatExpand
import app.model.Channel
import app.model.MessagePending
import paging.Pagination

object MessageConfigs {

    /**
     * Both halves of this FrontSourceExpand are the same MessageChatExpand instance. The two
     * instances below instead pass two separate MessageChatExpand objects. Kotlin's lazy builds
     * each value once, on the first getter call, and synchronizes that first build by default.
     */
    private val sharedExpandLazy = lazy {
        val expand = MessageChatExpand()
        FrontSourceExpand(expand, expand)
    }
    private val pairExpandLazy = lazy {
        val expand = MessageChatExpand()
        FrontSourceExpand(MessageChatExpand(), expand)
    }
    private val defaultExpandLazy = lazy {
        val expand = MessageChatExpand()
        FrontSourceExpand(MessageChatExpand(), expand)
    }

    val sharedExpand: FrontSourceExpand
        get() = sharedExpandLazy.value
    val pairExpand: FrontSourceExpand
        get() = pairExpandLazy.value
    val defaultExpand: FrontSourceExpand
        get() = defaultExpandLazy.value

    /**
     * Query parameters for one page of a channel's messages. startingAfter is an optional cursor,
     * and limit is the page size, 20 unless given.
     */
    class GetParams(
        val channelId: Int,
        val startingAfter: Int? = null,
        override val value: FrontSourceExpand = sharedExpand,
        val limit: Int = 20
    ) : ConfigBase, ConfigMultiSource {
        override val expand: FrontSourceExpand get() = value

        private val channelIdText = channelId.toString()

        /**
         * The value is rebuilt on every read, and the cursor is passed as text: startingAfter 42
         * becomes "42", and null stays null.
         */
        override val pagination: Pagination get() =
            Pagination(
                limit = limit,
                startingAfter = startingAfter?.toString()
            )
        override val path: String get() = Channel.channelMessagesTable(channelId)

        /**
         * Only channelId and startingAfter are printed, so two params that differ only in limit or
         * expand give the same text.
         */
        override fun toString() =
            "MessageChatRepositoryConfig.GetParams(channelId=$channelId, startingAfter=$startingAfter)"

        override fun describeContents(): Int = 0

        /**
         * Parcel layout is channelId, a 0/1 presence flag, the cursor only when the flag is 1, the
         * expand, then limit. For channelId 7, no cursor and limit 20, the ints are 7, 0, the
         * expand data, 20. With cursor 42 they are 7, 1, 42, the expand data, 20.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(channelId)
            if (startingAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(startingAfter)
            }
            value.writeToParcel(out, flags)
            out.writeInt(limit)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetParams) return false
            if (channelId != other.channelId) return false
            if (startingAfter != other.startingAfter) return false
            if (value != other.value) return false
            return limit == other.limit
        }

        /**
         * Folds in the same four fields that equals compares, multiplying by 31 at each step. A
         * null cursor adds 0, so it stays consistent with equals treating two nulls as equal.
         */
        override fun hashCode(): Int {
            var result = channelId
            result = 31 * result + (startingAfter?.hashCode() ?: 0)
            result = 31 * result + value.hashCode()
            result = 31 * result + limit
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetParams> =
                object : Parcelable.Creator<GetParams> {
                    // Kotlin evaluates the arguments left to right, so these reads consume the
                    // parcel in the order writeToParcel wrote it. The flag read decides whether a
                    // cursor int is read next.
                    override fun createFromParcel(parcel: Parcel) = GetParams(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        FrontSourceExpand.CREATOR.createFromParcel(parcel),
                        parcel.readInt()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<GetParams>(size)
                }
        }
    }

    /**
     * Parameters for inserting a message supplied as JSON text. The expand defaults to
     * defaultExpand.
     */
    class InsertParam(
        val json: String,
        override val value: FrontSourceExpand = defaultExpand
    ) : ConfigBase {
        override val expand: FrontSourceExpand get() = value

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(json)
            value.writeToParcel(out, flags)
        }

        override fun toString() =
            "MessageChatRepositoryConfig.InsertParam(json=$json)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InsertParam) return false
            if (json != other.json) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result = json.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InsertParam> =
                object : Parcelable.Creator<InsertParam> {
                    // json is non-null when written, so the !! holds for parcels produced by
                    // writeToParcel. A parcel holding a null string at this spot throws here.
                    override fun createFromParcel(parcel: Parcel) = InsertParam(
                        parcel.readString()!!,
                        FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<InsertParam>(size)
                }
        }
    }

    /**
     * Parameters for posting a MessagePending. The expand defaults to pairExpand.
     */
    class PendingPostParams(
        val messagePending: MessagePending,
        override val value: FrontSourceExpand = pairExpand
    ) : ConfigBase {
        override val expand: FrontSourceExpand get() = value

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The pending message writes its own fields first. createFromParcel must therefore
            // rebuild it with MessagePending.CREATOR before it reads the expand.
            messagePending.writeToParcel(out, flags)
            value.writeToParcel(out, flags)
        }

        override fun toString() =
            "MessageChatRepositoryConfig.PostParams(messagePending=$messagePending)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingPostParams) return false
            if (messagePending != other.messagePending) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result = messagePending.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PendingPostParams> =
                object : Parcelable.Creator<PendingPostParams> {
                    override fun createFromParcel(parcel: Parcel) = PendingPostParams(
                        MessagePending.CREATOR.createFromParcel(parcel),
                        FrontSourceExpand.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<PendingPostParams>(size)
                }
        }
    }
}
