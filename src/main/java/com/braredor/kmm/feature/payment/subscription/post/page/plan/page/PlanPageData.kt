/*
 * Holds which plan page is shown, its position and the page count, and parcels them for Android.
 * The Parcel constructor must read page, position and count in the order writeToParcel writes
 * them. The page is one of five singleton types with fixed indexes 0 to 4. Each type writes a
 * single int 1, and its CREATOR reads that int back and returns its own singleton. The concrete
 * type therefore comes from the class name that writeParcelable stores, not from the int.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.page

import android.os.Parcel
import android.os.Parcelable

data class PlanPageData(
  val page: PlanPageType,
  val position: Int,
  val count: Int
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readParcelable(PlanPageData::class.java.classLoader)!!,
    parcel.readInt(),
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(page, flags)
    parcel.writeInt(position)
    parcel.writeInt(count)
  }

  override fun describeContents(): Int = 0

  override fun toString(): String =
    "SubscriptionPostPagePlanPageDataUI(page=$page, position=$position, count=$count)"

  companion object CREATOR : Parcelable.Creator<PlanPageData> {
    override fun createFromParcel(parcel: Parcel): PlanPageData {
      return PlanPageData(parcel)
    }

    override fun newArray(size: Int): Array<PlanPageData?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * index is not parceled but fixed per object. For example, PaymentType has index 3 after
   * unparceling because the same singleton is returned.
   */
  sealed class PlanPageType(val index: Int) : Parcelable {
    data object IntroType : PlanPageType(0) {
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All five types write the same value 1, so this int does not tell them apart; it only
        // keeps the read in createFromParcel balanced.
        parcel.writeInt(1)
      }

      override fun describeContents(): Int = 0

      override fun toString(): String = "Intro"

      /**
       * JvmField exposes CREATOR as a static field on the object's class, which Android's
       * reflective lookup needs. The suppression covers the field looking unused from Kotlin.
       */
      @Suppress("unused")
      @JvmField
      val CREATOR: Parcelable.Creator<IntroType> =
        object : Parcelable.Creator<IntroType> {
          override fun createFromParcel(parcel: Parcel): IntroType {
            // Consumes the marker int so the parcel's read position matches what writeToParcel
            // advanced.
            parcel.readInt()
            return IntroType
          }

          override fun newArray(size: Int): Array<IntroType?> {
            return arrayOfNulls(size)
          }
        }
    }

    data object NetworkType : PlanPageType(1) {
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      override fun describeContents(): Int = 0

      override fun toString(): String = "Network"

      @Suppress("unused")
      @JvmField
      val CREATOR: Parcelable.Creator<NetworkType> =
        object : Parcelable.Creator<NetworkType> {
          override fun createFromParcel(parcel: Parcel): NetworkType {
            parcel.readInt()
            return NetworkType
          }

          override fun newArray(size: Int): Array<NetworkType?> {
            return arrayOfNulls(size)
          }
        }
    }

    data object ProfilesType : PlanPageType(2) {
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      override fun describeContents(): Int = 0

      override fun toString(): String = "Profiles"

      @Suppress("unused")
      @JvmField
      val CREATOR: Parcelable.Creator<ProfilesType> =
        object : Parcelable.Creator<ProfilesType> {
          override fun createFromParcel(parcel: Parcel): ProfilesType {
            parcel.readInt()
            return ProfilesType
          }

          override fun newArray(size: Int): Array<ProfilesType?> {
            return arrayOfNulls(size)
          }
        }
    }

    data object PaymentType : PlanPageType(3) {
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      override fun describeContents(): Int = 0

      override fun toString(): String = "Payment"

      @Suppress("unused")
      @JvmField
      val CREATOR: Parcelable.Creator<PaymentType> =
        object : Parcelable.Creator<PaymentType> {
          override fun createFromParcel(parcel: Parcel): PaymentType {
            parcel.readInt()
            return PaymentType
          }

          override fun newArray(size: Int): Array<PaymentType?> {
            return arrayOfNulls(size)
          }
        }
    }

    data object SupportType : PlanPageType(4) {
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      override fun describeContents(): Int = 0

      /**
       * This short label is what PlanPageData.toString prints, as in page=Support.
       */
      override fun toString(): String = "Support"

      @Suppress("unused")
      @JvmField
      val CREATOR: Parcelable.Creator<SupportType> =
        object : Parcelable.Creator<SupportType> {
          override fun createFromParcel(parcel: Parcel): SupportType {
            parcel.readInt()
            return SupportType
          }

          override fun newArray(size: Int): Array<SupportType?> {
            return arrayOfNulls(size)
          }
        }
    }
  }
}
