/*
 * A single shared, childless "actions" expansion with a null limit, made Parcelable so it can
 * travel in parcels. Its parcel holds just one int, 1. Its CREATOR reads that int back and returns
 * the same object, so every round trip yields the identical instance.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

object SybebexActionExpand : Expand {

  private val count: Int? = null

  override val limit: Int? get() = count

  private val children: ArrayList<Expand?>? = null

  override val expands: ArrayList<Expand?>? get() = children

  /**
   * Must stay above name, which copies its name during object initialization.
   */
  private val type: SybebexActionExpandType = SybebexActionExpandType.Actions

  override val nameValue: SybebexActionExpandType get() = type

  override val name: String = type.name

  sealed class SybebexActionExpandType(name: String) : Expand.ExpandName(name) {

    object Actions : SybebexActionExpandType("actions") {

      @JvmField
      val CREATOR : Parcelable.Creator<Actions> = object  :
        Parcelable.Creator<Actions> {

        override fun createFromParcel(parcel: Parcel): Actions {

          parcel.readInt()
          return Actions
        }

        override fun newArray(size: Int): Array<Actions?> = arrayOfNulls(size)
      }

      override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Actions) return false

        return true
      }

      override fun hashCode() = 1738519987

      override fun toString(): String {

        return "Actions"
      }
    }

    /**
     * Actions inherits this one-int layout, and its CREATOR consumes exactly that int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

      out.writeInt(1)
    }

    override fun describeContents() = 0
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {

    out.writeInt(1)
  }

  override fun equals(other: Any?): Boolean {

    if (this === other) return true

    if (other !is SybebexActionExpand) return false

    return true
  }

  override fun hashCode() = -1746585695

  override fun toString(): String {

    return "SybebexActionExpand"
  }

  @JvmField
  val CREATOR : Parcelable.Creator<SybebexActionExpand> = object  :
    Parcelable.Creator<SybebexActionExpand> {

    override fun createFromParcel(parcel: Parcel): SybebexActionExpand {

      // Reads the marker only to keep the parcel position in step; its value is ignored.
      parcel.readInt()
      return SybebexActionExpand
    }

    override fun newArray(size: Int): Array<SybebexActionExpand?> = arrayOfNulls(size)
  }
}
