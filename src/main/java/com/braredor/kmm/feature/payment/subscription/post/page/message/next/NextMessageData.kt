/*
 * Carries one message text across Android parcels. The parcel holds just that string, written by
 * writeToParcel and read back by the Parcel constructor in the same order.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.message.next

import android.os.Parcel
import android.os.Parcelable

data class NextMessageData(val text: String) : Parcelable {
  constructor(parcel: Parcel) : this(parcel.readString()!!)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
  }

  override fun describeContents(): Int = 0

  override fun toString(): String = "SubscriptionPostPageMessageNextDataUI(text=$text)"

  companion object CREATOR : Parcelable.Creator<NextMessageData> {
    override fun createFromParcel(parcel: Parcel): NextMessageData {
      return NextMessageData(parcel)
    }

    override fun newArray(size: Int): Array<NextMessageData?> {
      return arrayOfNulls(size)
    }
  }
}
