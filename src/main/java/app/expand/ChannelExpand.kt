/*
 * Describes an expansion request for a channel or a list of channels, holding seven optional
 * nested expansions plus a chosen name and an optional limit, and flattens it to an Android
 * parcel. nameValue is a constructor argument here, either ChannelsType or ChannelType, so it is
 * written to the parcel along with the limit. writeToParcel and the private parcel constructor
 * must use the same field order: the seven children, then the name, then the limit.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountRefresh

data class ChannelExpand(
  val messages: MessageChatExpand? = null,
  val application: ApplicationExpand? = null,
  val applicationIntent: ApplicationIntentExpand? = null,
  val babysitter: UserExpand? = null,
  val sybebex: SybebexExpand? = null,
  val nbUnreadMessages: PropertyHistoryCountRefresh? = null,
  val parent: UserExpand? = null,

  override val nameValue: ChannelExpandType,

  override val limit: Int? = null
) : Expand, Parcelable {

  // Top-level expandable name, `nameValue.name`
  override val name: String = nameValue.name

  /**
   * Built once from the constructor values, keeping nulls for absent children. This list puts
   * parent before nbUnreadMessages, the reverse of their parcel order.
   */
  override val expands: ArrayList<Expand?> =
    arrayListOf(
      messages,
      application,
      applicationIntent,
      babysitter,
      sybebex,
      parent,
      nbUnreadMessages
    )

  // ChannelExpandType
  sealed class ChannelExpandType(name: String) : ExpandName(name) {
    // ChannelsType
    class ChannelsType private constructor() : ChannelExpandType("channels"), Parcelable {
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChannelsType> = object : Parcelable.Creator<ChannelsType> {
          // No constructor
          override fun createFromParcel(parcel: Parcel): ChannelsType {
            // Consumes the marker int from writeToParcel so the parcel cursor stays aligned, then
            // returns the shared instance.
            parcel.readInt()
            return instance
          }

          override fun newArray(size: Int): Array<ChannelsType?> = arrayOfNulls(size)
        }
        /**
         * The private constructor leaves this as the only instance the class creates. Reading a
         * parcel therefore yields this same object rather than a copy.
         */
        val instance: ChannelsType = ChannelsType()
      }

      override fun describeContents(): Int = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
      override fun toString(): String = "Channels"
      /**
       * Equality rests on the type alone, so any ChannelType equals the singleton.
       */
      override fun equals(other: Any?): Boolean = this === other || other is ChannelsType
      override fun hashCode(): Int = 243293315
    }

    // ChannelType
    class ChannelType private constructor() : ChannelExpandType("channel"), Parcelable {
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChannelType> = object : Parcelable.Creator<ChannelType> {
          // No constructor
          override fun createFromParcel(parcel: Parcel): ChannelType {
            parcel.readInt()
            return instance
          }

          override fun newArray(size: Int): Array<ChannelType?> = arrayOfNulls(size)
        }
        val instance: ChannelType = ChannelType()
      }

      override fun describeContents(): Int = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
      override fun toString(): String = "Channel"
      override fun equals(other: Any?): Boolean = this === other || other is ChannelType
      override fun hashCode(): Int = 284942832
    }
  }

  // Parcelable
  companion object {
    @JvmField @Suppress("unused") val CREATOR: Parcelable.Creator<ChannelExpand> = object : Parcelable.Creator<ChannelExpand> {
      override fun createFromParcel(parcel: Parcel): ChannelExpand = ChannelExpand(parcel)
      override fun newArray(size: Int): Array<ChannelExpand?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0
  /**
   * Example: with only messages set, ChannelType as the name and a limit of 10, the parcel holds
   * 1, then the messages data, then six 0 flags, then the ChannelType entry, then 1 and 10.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    messages?.let { parcel.writeInt(1); messages.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    application?.let { parcel.writeInt(1); application.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    applicationIntent?.let { parcel.writeInt(1); applicationIntent.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    babysitter?.let { parcel.writeInt(1); babysitter.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    sybebex?.let { parcel.writeInt(1); sybebex.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    nbUnreadMessages?.let { parcel.writeInt(1); nbUnreadMessages.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    parent?.let { parcel.writeInt(1); parent.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    // writeParcelable stores the concrete class name ahead of the object's data. readParcelable
    // uses that name to pick the CREATOR of ChannelsType or ChannelType.
    parcel.writeParcelable(nameValue, flags)
    // A limit of 0 still reads back as 0, because the reader tests the flag and not the value. A
    // null limit writes only the 0 flag.
    limit?.let { parcel.writeInt(1); parcel.writeInt(limit) } ?: parcel.writeInt(0)
  }

  /**
   * Reads in exactly the write order. babysitter and parent both use UserExpand's CREATOR, so
   * swapping their positions here would silently exchange the two. The !! on the name throws if
   * the parcel yields null at that point.
   */
  @Suppress("UNCHECKED_CAST")
  private constructor(parcel: Parcel): this(
    parcel.run { if (readInt() != 0) MessageChatExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) ApplicationExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) ApplicationIntentExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) UserExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) SybebexExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) PropertyHistoryCountRefresh.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) UserExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { readParcelable<ChannelExpandType>(ChannelExpand::class.java.classLoader)!! },
    parcel.run { if (readInt() != 0) readInt() else null }
  )
}
