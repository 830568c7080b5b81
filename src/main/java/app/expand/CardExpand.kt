/*
 * Describes an expansion request rooted at the fixed "cards" name, with two optional nested
 * expansions, user and userAround, and carries it through Android parcels. nameValue and limit are
 * the same for every instance and are not written to the parcel. Reading a parcel rebuilds them
 * from their defaults, so only the two children travel.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable

data class CardExpand(
  val user: UserExpand? = null,
  val userAround: UserAroundExpand? = null
) : Expand, Parcelable {

  // Top-level expandable name
  override val nameValue: CardType = CardType.CardsType.instance
  override val name: String = nameValue.name

  override val limit: Int? = null

  /**
   * Built once from the constructor values. An absent child stays in the list as a null entry, so
   * each child keeps a fixed position.
   */
  override val expands: ArrayList<Expand?> =
    arrayListOf(
      user,
      userAround
    )

  // CardType
  sealed class CardType(name: String) : ExpandName(name) {
    // Cards
    class CardsType private constructor() : CardType("cards"), Parcelable {
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardsType> = object : Parcelable.Creator<CardsType> {
          // No constructor
          override fun createFromParcel(parcel: Parcel): CardsType {
            parcel.readInt()
            return instance
          }

          override fun newArray(size: Int): Array<CardsType?> = arrayOfNulls(size)
        }
        val instance: CardsType = CardsType()
      }

      override fun describeContents(): Int = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
      override fun toString(): String = "Cards"
      /**
       * Equality rests on the type alone, so any CardsType equals the singleton.
       */
      override fun equals(other: Any?): Boolean = this === other || other is CardsType
      override fun hashCode(): Int = -756628985
    }
  }

  // Parcelable
  companion object {
    @JvmField @Suppress("unused") val CREATOR: Parcelable.Creator<CardExpand> = object : Parcelable.Creator<CardExpand> {
      override fun createFromParcel(parcel: Parcel): CardExpand = CardExpand(parcel)
      override fun newArray(size: Int): Array<CardExpand?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each child is preceded by 1 when present or 0 when absent. The private constructor tests
    // these flags in the same order.
    user?.let { parcel.writeInt(1); user.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    userAround?.let { parcel.writeInt(1); userAround.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
  }

  @Suppress("UNCHECKED_CAST")
  private constructor(parcel: Parcel): this(
    parcel.run { if (readInt() != 0) UserExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) UserAroundExpand.CREATOR.createFromParcel(parcel) else null }
  )
}
