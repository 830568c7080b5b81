/*
 * Describes an expansion request rooted at the fixed "subscription" name, with optional plan,
 * paymentIntent and origin children and an optional limit, and carries it through Android parcels.
 * Each child and the limit are written behind a presence flag: 1 followed by the data, or a lone
 * 0. The private constructor reads them back in the same order. nameValue is never written, since
 * every instance uses the SubscriptionType singleton.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountClose

data class SubscriptionExpand(
  val plan: PlanExpand? = null,
  val paymentIntent: PaymentIntentExpand? = null,
  val origin: PropertyHistoryCountClose? = null,
  override val limit: Int? = null
) : Expand, Parcelable {

  // Top-level expandable name
  override val nameValue: SubscriptionExpandType = SubscriptionExpandType.SubscriptionType.instance
  /**
   * Declared in the class body, so the data class's equals, hashCode and copy ignore it. Equality
   * rests on plan, paymentIntent, origin and limit.
   */
  override val name: String = nameValue.name

  /**
   * Built once from the constructor values. Absent children remain as null entries.
   */
  override val expands: ArrayList<Expand?> =
    arrayListOf(
      plan,
      paymentIntent,
      origin
    )

  // SubscriptionExpandType
  sealed class SubscriptionExpandType(name: String) : ExpandName(name) {
    // SubscriptionType
    class SubscriptionType private constructor() : SubscriptionExpandType("subscription"), Parcelable {
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<SubscriptionType> = object : Parcelable.Creator<SubscriptionType> {
          // No constructor
          override fun createFromParcel(parcel: Parcel): SubscriptionType {
            // Consumes the marker int from writeToParcel to keep the cursor aligned, then returns
            // the shared instance.
            parcel.readInt()
            return instance
          }

          override fun newArray(size: Int): Array<SubscriptionType?> = arrayOfNulls(size)
        }
        val instance: SubscriptionType = SubscriptionType()
      }

      override fun describeContents(): Int = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
      override fun toString(): String = "Subscription"
      override fun equals(other: Any?): Boolean = this === other || other is SubscriptionType
      override fun hashCode(): Int = 1030901132
    }
  }

  // Parcelable
  companion object {
    @JvmField @Suppress("unused") val CREATOR: Parcelable.Creator<SubscriptionExpand> = object : Parcelable.Creator<SubscriptionExpand> {
      override fun createFromParcel(parcel: Parcel): SubscriptionExpand = SubscriptionExpand(parcel)
      override fun newArray(size: Int): Array<SubscriptionExpand?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    plan?.let { parcel.writeInt(1); plan.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    paymentIntent?.let { parcel.writeInt(1); paymentIntent.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    origin?.let { parcel.writeInt(1); origin.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    // Example: with plan present, the other children absent and a limit of 5, the parcel holds 1,
    // then the plan data, then 0, 0, 1 and 5. A null limit writes only a final 0.
    limit?.let { parcel.writeInt(1); parcel.writeInt(limit) } ?: parcel.writeInt(0)
  }

  @Suppress("UNCHECKED_CAST")
  private constructor(parcel: Parcel): this(
    parcel.run { if (readInt() != 0) PlanExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) PaymentIntentExpand.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) PropertyHistoryCountClose.CREATOR.createFromParcel(parcel) else null },
    parcel.run { if (readInt() != 0) readInt() else null }
  )
}
