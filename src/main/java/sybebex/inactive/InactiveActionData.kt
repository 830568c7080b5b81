/*
 * Carries the one reason text shown for an inactive application, made by
 * InactiveActionWording.buildInactiveData, with value equality and Parcel support on that text. It
 * is read back with !!, so the non-null rule still holds after a round trip. An active application
 * gets an empty string.
 */
package sybebex.inactive

import android.os.Parcel
import android.os.Parcelable

class InactiveActionData(
    val inactiveText: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InactiveActionData) return false

        if (inactiveText != other.inactiveText) return false

        return true
    }

    override fun hashCode(): Int {
        return inactiveText.hashCode()
    }

    override fun toString(): String {
        return "CommonFennozoSybebexActionInactiveDataUI(inactiveText=$inactiveText)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inactiveText)
    }

    companion object CREATOR : Parcelable.Creator<InactiveActionData> {
        override fun createFromParcel(parcel: Parcel): InactiveActionData {
            return InactiveActionData(
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InactiveActionData?> {
            return arrayOfNulls(size)
        }
    }

}
