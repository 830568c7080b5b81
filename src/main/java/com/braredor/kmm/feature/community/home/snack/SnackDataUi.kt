/*
 * Holds one snack message text and lets it cross a Parcel. writeToParcel stores only the label,
 * and CREATOR rebuilds an equal instance from it.
 */
package com.braredor.kmm.feature.community.home.snack

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.PageLabel

class SnackDataUi(contentText: String) : PageLabel(), Parcelable {

    override val label: String = contentText

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Equality depends only on the label, matching hashCode, so two snacks with the same text
        // compare equal.
        return other is SnackDataUi && label == other.label
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "CommunityHomeSnackDataUI(contentText=$label)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(label)
    }

    class SnackDataUiCreator : Parcelable.Creator<SnackDataUi> {
        override fun createFromParcel(parcel: Parcel): SnackDataUi {
            // The label is non-null when written, so a parcel from writeToParcel yields a non-null
            // string here.
            return SnackDataUi(parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<SnackDataUi?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnackDataUi> = SnackDataUiCreator()
    }
}
