/*
 * Holds the display state of the trust row in the details lists and carries it through Android
 * parcels. TrustItemMapper.map builds it. writeToParcel and the nested Creator, published as
 * CREATOR, must use the same field order: the two strings, then the user dialog tag, then, for
 * each of five badges, its Display name, a 0/1 presence flag and, after a 1, the badge dialog. A
 * field moved or re-encoded on one side only shifts every later read and corrupts the object.
 */
package rh

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import com.braredor.kmm.ui.Display

/**
 * Each of the five badges pairs a Display for its image with a nullable dialog action. The action
 * is null when the mapper found no badge of that kind.
 */
data class DetailsUserItemTrustDataUI(
    val numberText: String,
    val badgesText: String?,
    val layoutRoad: DialogAction.TrustUserDialogTag,
    val profileDisplay: Display,
    val profileRoad: DialogAction.BadgeDetailsDialog?,
    val contactDisplay: Display,
    val contactRoad: DialogAction.BadgeDetailsDialog?,
    val chartDisplay: Display,
    val chartRoad: DialogAction.BadgeDetailsDialog?,
    val goldDisplay: Display,
    val goldRoad: DialogAction.BadgeDetailsDialog?,
    val rescueDisplay: Display,
    val rescueRoad: DialogAction.BadgeDetailsDialog?
) : UserDetailsItem, ApplicationDetailsItem {

    /**
     * Every instance returns this same fixed string, whatever its field values.
     */
    override val subtitle: String get() = "user_details_item_trust"

    class Creator : Parcelable.Creator<DetailsUserItemTrustDataUI> {

        override fun createFromParcel(parcel: Parcel): DetailsUserItemTrustDataUI {
            return DetailsUserItemTrustDataUI(
                numberText = parcel.readString()!!,
                badgesText = parcel.readString(),
                layoutRoad = DialogAction.TrustUserDialogTag.CREATOR.createFromParcel(parcel),
                profileDisplay = Display.valueOf(parcel.readString()!!),
                profileRoad = if (parcel.readInt() != 0) DialogAction.BadgeDetailsDialog.CREATOR.createFromParcel(parcel) else null,
                contactDisplay = Display.valueOf(parcel.readString()!!),
                contactRoad = if (parcel.readInt() != 0) DialogAction.BadgeDetailsDialog.CREATOR.createFromParcel(parcel) else null,
                chartDisplay = Display.valueOf(parcel.readString()!!),
                chartRoad = if (parcel.readInt() != 0) DialogAction.BadgeDetailsDialog.CREATOR.createFromParcel(parcel) else null,
                goldDisplay = Display.valueOf(parcel.readString()!!),
                goldRoad = if (parcel.readInt() != 0) DialogAction.BadgeDetailsDialog.CREATOR.createFromParcel(parcel) else null,
                rescueDisplay = Display.valueOf(parcel.readString()!!),
                rescueRoad = if (parcel.readInt() != 0) DialogAction.BadgeDetailsDialog.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DetailsUserItemTrustDataUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsUserItemTrustDataUI> = Creator()
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(numberText)
            writeString(badgesText)
            layoutRoad.writeToParcel(dest, flags)
            writeString(profileDisplay.name)
            // The same flag-then-object pattern repeats for all five badges, mirroring the reads
            // in createFromParcel.
            if (profileRoad == null) {
                writeInt(0)
            } else {
                writeInt(1)
                profileRoad.writeToParcel(dest, flags)
            }

            writeString(contactDisplay.name)
            if (contactRoad == null) {
                writeInt(0)
            } else {
                writeInt(1)
                contactRoad.writeToParcel(dest, flags)
            }

            writeString(chartDisplay.name)
            if (chartRoad == null) {
                writeInt(0)
            } else {
                writeInt(1)
                chartRoad.writeToParcel(dest, flags)
            }

            writeString(goldDisplay.name)
            if (goldRoad == null) {
                writeInt(0)
            } else {
                writeInt(1)
                goldRoad.writeToParcel(dest, flags)
            }

            writeString(rescueDisplay.name)
            if (rescueRoad == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rescueRoad.writeToParcel(dest, flags)
            }
        }
    }

}

/** The trust row of the details lists, under the name their adapters and views use. */
typealias UserDetailsItemTrust = DetailsUserItemTrustDataUI
