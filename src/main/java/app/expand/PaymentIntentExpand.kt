/*
 * Describes a payment-intent expansion whose name comes from one of two singleton types and which
 * may carry up to six optional nested expansions. writeToParcel writes each child as 0 for absent,
 * or as 1 plus the child's data, in a fixed order: sybebex, creditCard, discount, subscription,
 * lastPaymentErrorCode, payoutEtaAt. It then appends the type with writeParcelable, and CREATOR
 * reads everything back in that same order. Equality and hashing cover all six children and the
 * type, and the limit is always null.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountLoad
import app.history.count.PropertyHistoryCountToggle

class PaymentIntentExpand(
  private val sybebex: SybebexExpand? = null,
  private val creditCard: CreditCardExpand? = null,
  private val discount: DiscountExpand? = null,
  private val subscription: SubscriptionExpand? = null,
  private val lastPaymentErrorCode: PropertyHistoryCountLoad? = null,
  private val payoutEtaAt: PropertyHistoryCountToggle? = null,
  private val type: PaymentIntentExpandType
) : Expand {

  override fun describeContents() = 0

  private val count: Int? = null

  override val limit: Int? get() = count

  /**
   * Keeps all six children, nulls included, in the same order as the parcel layout; two of them
   * are types from the history count package stored here as plain Expand entries.
   */
  private val children: ArrayList<Expand?> =
    arrayListOf(
      sybebex,
      creditCard,
      discount,
      subscription,
      lastPaymentErrorCode,
      payoutEtaAt
    )

  override val expands: ArrayList<Expand?> get() = children

  override val nameValue: PaymentIntentExpandType get() = type

  /**
   * Copied once at construction from the constructor's type and never changes afterwards.
   */
  override val name: String = type.name

  override fun writeToParcel(out: Parcel, flags: Int) {

    // Every child follows the same flag-then-data pattern; the reader relies on the flag to know
    // whether the next values belong to a child or to the following field.
    sybebex.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }

    creditCard.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }

    discount.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }

    subscription.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }

    lastPaymentErrorCode.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }

    payoutEtaAt.let { expand ->

      if (expand == null) out.writeInt(0) else {

        out.writeInt(1)
        expand.writeToParcel(out, flags)
      }
    }

    // writeParcelable records the concrete class name before the object's data, which lets the
    // reader locate the CREATOR of LastPaymentIntent or PaymentIntent. This is why each singleton
    // declares its own @JvmField CREATOR.
    out.writeParcelable(type, flags)
  }

  sealed class PaymentIntentExpandType(name: String) : Expand.ExpandName(name) {

    object LastPaymentIntent : PaymentIntentExpandType("last_payment_intent") {

      @JvmField
      val CREATOR : Parcelable.Creator<LastPaymentIntent> = object  :
        Parcelable.Creator<LastPaymentIntent> {

        // Drops the 1 that writeToParcel below emits and returns the singleton, so a parcel round
        // trip yields the same instance.
        override fun createFromParcel(parcel: Parcel): LastPaymentIntent {

          parcel.readInt()
          return LastPaymentIntent
        }

        override fun newArray(size: Int): Array<LastPaymentIntent?> = arrayOfNulls(size)
      }

      override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(1)
      }

      override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is LastPaymentIntent) return false

        return true
      }

      override fun hashCode() = 1492188344

      override fun toString(): String {

        return "LastPaymentIntent"
      }
    }

    object PaymentIntent : PaymentIntentExpandType("payment_intent") {

      @JvmField
      val CREATOR : Parcelable.Creator<PaymentIntent> = object  :
        Parcelable.Creator<PaymentIntent> {

        override fun createFromParcel(parcel: Parcel): PaymentIntent {

          parcel.readInt()
          return PaymentIntent
        }

        override fun newArray(size: Int): Array<PaymentIntent?> = arrayOfNulls(size)
      }

      override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(1)
      }

      override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is PaymentIntent) return false

        return true
      }

      override fun hashCode() = 1689620910

      override fun toString(): String {

        return "PaymentIntent"
      }
    }

    override fun describeContents() = 0
  }

  fun buildQuery() = describe()

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PaymentIntentExpand> =
      object : Parcelable.Creator<PaymentIntentExpand> {

        // The local readers run in the order the named arguments are listed, which matches the
        // writing order; reordering the arguments would misread the parcel.
        override fun createFromParcel(parcel: Parcel): PaymentIntentExpand = with(parcel) {

          fun readSybebex() = if (readInt() == 0) null else SybebexExpand.CREATOR.createFromParcel(this)

          fun readCreditCard() = if (readInt() == 0) null else CreditCardExpand.CREATOR.createFromParcel(this)

          fun readDiscount() = if (readInt() == 0) null else DiscountExpand.CREATOR.createFromParcel(this)

          fun readSubscription() = if (readInt() == 0) null else SubscriptionExpand.CREATOR.createFromParcel(this)

          fun readLastPaymentErrorCode() =
            if (readInt() == 0) null else PropertyHistoryCountLoad.CREATOR.createFromParcel(this)

          fun readPayoutEtaAt() =
            if (readInt() == 0) null else PropertyHistoryCountToggle.CREATOR.createFromParcel(this)

          PaymentIntentExpand(
            sybebex = readSybebex(),
            creditCard = readCreditCard(),
            discount = readDiscount(),
            subscription = readSubscription(),
            lastPaymentErrorCode = readLastPaymentErrorCode(),
            payoutEtaAt = readPayoutEtaAt(),
            type = readParcelable(PaymentIntentExpand::class.java.classLoader)!!
          )
        }

        override fun newArray(size: Int): Array<PaymentIntentExpand?> = arrayOfNulls(size)
      }
  }

  override fun equals(other: Any?): Boolean {

    if (this === other) return true

    if (other !is PaymentIntentExpand) return false

    if (sybebex != other.sybebex) return false
    if (creditCard != other.creditCard) return false
    if (discount != other.discount) return false
    if (subscription != other.subscription) return false
    if (lastPaymentErrorCode != other.lastPaymentErrorCode) return false
    if (payoutEtaAt != other.payoutEtaAt) return false
    // The singletons' equals matches only the same object type, so LastPaymentIntent and
    // PaymentIntent never compare equal.
    if (type != other.type) return false

    return true
  }

  override fun hashCode(): Int {

    var result = sybebex?.hashCode() ?: 0
    result = 31 * result + (creditCard?.hashCode() ?: 0)
    result = 31 * result + (discount?.hashCode() ?: 0)
    result = 31 * result + (subscription?.hashCode() ?: 0)
    result = 31 * result + (lastPaymentErrorCode?.hashCode() ?: 0)
    result = 31 * result + (payoutEtaAt?.hashCode() ?: 0)
    // With all six children null, every earlier step leaves 31 * 0 + 0 = 0, so the result is just
    // the type's fixed hash code.
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {

    return "PaymentIntentExpand(" +
        "sybebex=$sybebex, " +
        "creditCard=$creditCard, " +
        "discount=$discount, " +
        "subscription=$subscription, " +
        "lastPaymentErrorCode=$lastPaymentErrorCode, " +
        "payoutEtaAt=$payoutEtaAt, " +
        "nameValue=$type)"
  }
}
