/*
 * Defines a singleton "pending_messages" expansion with a fixed limit of 9999 and no nested
 * expansions. Because it is an object, parcelling carries no real state. It writes one int, and
 * the creator reads that int and returns the same instance. Equality holds only against this
 * object, and the hash is a fixed constant.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object MessagePendingExpand : Expand {

    override val limit: Int = 9999

    private val type: MessagePendingType = MessagePendingType.PendingMessages

    override val expands: ArrayList<Expand>? = null

    override val nameValue: MessagePendingType
        get() = type

    override val name: String = type.name

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int carries no state. It only gives the parcel a slot that the creator must consume.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagePendingExpand) return false

        return true
    }

    override fun hashCode(): Int {
        return 161649487
    }

    override fun toString() = "MessagePendingExpand"

    @JvmField
    val CREATOR: Parcelable.Creator<MessagePendingExpand> =
            object : Parcelable.Creator<MessagePendingExpand> {

                override fun createFromParcel(source: Parcel): MessagePendingExpand {
                    // The value is read and ignored so that the parcel's read position stays
                    // aligned for whatever data follows.
                    source.readInt()
                    return MessagePendingExpand
                }

                override fun newArray(size: Int): Array<MessagePendingExpand?> {
                    return arrayOfNulls(size)
                }
            }

    sealed class MessagePendingType(name: String) : ExpandName(name) {
        @Parcelize
        data object PendingMessages : MessagePendingType("pending_messages")
    }
}
