/*
 * Describes a fixed "messages" expansion whose only variable part is the limit, which defaults to
 * 10. The type is hard-wired, so parcelling, equality, hashing and `toString` involve the limit
 * alone.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class MessageChatExpand(
    override val limit: Int = 10
) : Expand {

    /**
     * This never comes from the constructor or the parcel, so every instance reports the same
     * name.
     */
    private val type: MessageChatType = MessageChatType.Messages

    override val expands: ArrayList<Expand>? = null

    override val nameValue: MessageChatType
        get() = type

    override val name: String = type.name

    /**
     * Reads the single int that writeToParcel writes. A parcel written with limit 25 comes back as
     * an instance with limit 25.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageChatExpand) return false

        return limit == other.limit
    }

    /**
     * The limit itself serves as the hash, so instances with limits 10 and 10 hash equally,
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return limit
    }

    override fun toString() = "MessageChatExpand(limit=$limit)"

    companion object CREATOR : Parcelable.Creator<MessageChatExpand> {
        override fun createFromParcel(parcel: Parcel): MessageChatExpand {
            return MessageChatExpand(parcel)
        }

        override fun newArray(size: Int): Array<MessageChatExpand?> {
            return arrayOfNulls(size)
        }
    }

    sealed class MessageChatType(name: String) : ExpandName(name) {
        @Parcelize
        data object Messages : MessageChatType("messages")
    }
}
