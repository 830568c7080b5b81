/*
 * Describes a "pictures" expansion whose only variable part is an optional limit, which is 100
 * when the constructor argument is omitted. The parcel holds a presence flag and, if the flag is
 * set, the limit itself. The CREATOR reads the same two ints, and there are no nested expansions.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

/**
 * Passing null explicitly keeps null; only leaving the argument out gives 100.
 */
class PictureExpand(
  override val limit: Int? = 100
) : Expand {

  override fun describeContents() = 0

  private val children: ArrayList<Expand?>? = null

  override val expands: ArrayList<Expand?>? get() = children

  /**
   * Declared above name, which reads it while the object is being built.
   */
  private val type: PictureExpandType = PictureExpandType.Pictures

  override val nameValue: PictureExpandType get() = type

  override val name: String = type.name

  sealed class PictureExpandType(name: String) : Expand.ExpandName(name) {

    object Pictures : PictureExpandType("pictures") {

      @JvmField
      val CREATOR :Parcelable.Creator<Pictures> = object  : Parcelable.Creator<Pictures> {

        override fun createFromParcel(parcel: Parcel): Pictures {

          parcel.readInt()
          return Pictures
        }

        override fun newArray(size: Int): Array<Pictures?> = arrayOfNulls(size)
      }

      override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(1)
      }

      override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Pictures) return false

        return true
      }

      override fun hashCode() = 423753421

      override fun toString(): String {

        return "Pictures"
      }
    }

    override fun describeContents() = 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {

    // A limit of 100 writes 1 then 100; a null limit writes only 0.
    limit.let { count ->

      if (count == null) out.writeInt(0) else {

        out.writeInt(1)
        out.writeInt(count)
      }
    }
  }

  fun buildQuery() = describe()


  override fun equals(other: Any?): Boolean {

    if (this === other) return true

    if (other !is PictureExpand) return false

    if (limit != other.limit) return false

    return true
  }

  override fun hashCode() = limit?.hashCode() ?: 0

  override fun toString(): String {

    return "PictureExpand(" +
        "limit=$limit)"
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<PictureExpand> {

      override fun createFromParcel(parcel: Parcel) = with(parcel) {

        // The second int is read only when the flag is nonzero, and because the result is passed
        // explicitly, a null limit stays null instead of reverting to 100.
        fun readLimit() = if (readInt() == 0) null else parcel.readInt()

        PictureExpand(limit = readLimit())
      }

      override fun newArray(size: Int): Array<PictureExpand?> = arrayOfNulls(size)
    }
  }
}
