/*
 * Describes a fixed "pay_weeks" expansion that can carry two optional nested expansions, charges
 * and unpaid days, and carries them across Android parcels. For each child in turn, writeToParcel
 * writes 0 when the child is absent, or 1 followed by the child's own data. The companion CREATOR
 * reads those flags in the same order, so the two must change together. The type tag is constant
 * and never written, and the limit is always null.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

class PayWeekExpand(
  private val charges: ChargeExpand? = null,
  private val unpaidDays: PayDayExpand? = null
) : Expand {

  override fun describeContents() = 0

  private val count: Int? = null

  override val limit: Int? get() = count

  /**
   * Holds both children, nulls included, in constructor order with charges first.
   */
  private val children: ArrayList<Expand?> = arrayListOf(charges, unpaidDays)

  override val expands: ArrayList<Expand?> get() = children

  /**
   * Must stay declared above name, which reads it during construction; if moved below, type would
   * still be null at that point.
   */
  private val type: PayWeekExpandType = PayWeekExpandType.PayWeeks

  override val nameValue: PayWeekExpandType get() = type

  override val name: String = type.name

  override fun writeToParcel(out: Parcel, flags: Int) {

    // A parcel holding charges but no unpaid days therefore reads as 1, the charges data, then 0.
    charges.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }

    unpaidDays.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }
  }

  sealed class PayWeekExpandType(name: String) : Expand.ExpandName(name) {

    object PayWeeks : PayWeekExpandType("pay_weeks") {

      @JvmField
      val CREATOR : Parcelable.Creator<PayWeeks> = object  :
        Parcelable.Creator<PayWeeks> {

        override fun createFromParcel(parcel: Parcel): PayWeeks {

          // Consumes the 1 written by PayWeekExpandType.writeToParcel and returns the single
          // shared instance.
          parcel.readInt()
          return PayWeeks
        }

        override fun newArray(size: Int): Array<PayWeeks?> = arrayOfNulls(size)
      }

      override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is PayWeeks) return false

        return true
      }

      override fun hashCode() = -1658115631

      override fun toString(): String {

        return "PayWeeks"
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

      out.writeInt(1)
    }

    override fun describeContents() = 0
  }

  fun buildQuery() = describe()

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PayWeekExpand> = object : Parcelable.Creator<PayWeekExpand> {

      // Kotlin evaluates the named arguments in the order listed, so charges is read before unpaid
      // days, matching writeToParcel.
      override fun createFromParcel(parcel: Parcel): PayWeekExpand = with(parcel) {

        fun readCharges() = if (readInt() == 0) null else ChargeExpand.CREATOR.createFromParcel(this)

        fun readUnpaidDays() = if (readInt() == 0) null else PayDayExpand.CREATOR.createFromParcel(this)

        PayWeekExpand(
          charges = readCharges(),
          unpaidDays = readUnpaidDays()
        )
      }

      override fun newArray(size: Int): Array<PayWeekExpand?> = arrayOfNulls(size)
    }
  }

  override fun equals(other: Any?): Boolean {

    if (this === other) return true

    if (other !is PayWeekExpand) return false

    if (charges != other.charges) return false
    if (unpaidDays != other.unpaidDays) return false

    return true
  }

  override fun hashCode(): Int {

    var result = charges?.hashCode() ?: 0
    // With child hashes 2 and 5 this gives 31 * 2 + 5 = 67; two nulls give 0.
    result = 31 * result + (unpaidDays?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {

    return "PayWeekExpand(" +
        "charges=$charges, " +
        "unpaidDays=$unpaidDays)"
  }
}
