/*
 * Holds the values one application row shows and turns them into an Android Parcel by hand, so the
 * row can be passed through Intents or saved state and rebuilt. writeToParcel writes the fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order. The nested UI
 * models read and write their own parts through their own parcel code. Any field that is added,
 * removed or moved must change in both places together, or every later read would take the wrong
 * bytes.
 */
package app.applicationdata

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.application.state.ApplicationStateDataUi
import app.dialog7.DialogAction
import lanrino.LanriNoData
import applicationid.IdDataUI
import avatar.ui.CommonAvatarNameDataUI
import com.braredor.kmm.ui.Display
import rating.CommonRatingDataUI

data class CommonApplicationInfoDataUI(
    val sybebexId: Int?,
    val applicationIntentId: Int,
    val applicationId: Int?,
    val userId: Int?,
    val layoutDisplay: Display,
    val avatarNameDataUI: CommonAvatarNameDataUI,
    val avatarNameRoad: DialogAction?,
    val userRatingDataUI: CommonRatingDataUI,
    val applicationStateDataUI: ApplicationStateDataUi,
    val idDataUI: IdDataUI,
    val dayDataUI: LanriNoData,
    val road: DialogAction,
) : Parcelable {
    /** The application intent's id, which tells application rows apart in the lists. */
    val id: Int get() = applicationIntentId

    /**
     * The order of writes here must match the order of reads in createFromParcel. For example,
     * sybebexId = null and applicationIntentId = 7 write 0, 7, while sybebexId = 3 writes 1, 3, 7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag (0 = null, 1 = value follows).
        if (sybebexId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sybebexId)
        }
        out.writeInt(applicationIntentId)
        if (applicationId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(applicationId)
        }
        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userId)
        }
        // The Display is stored by the name of its enum constant, so renaming a constant makes
        // Display.valueOf throw on parcels that still hold the old name.
        out.writeString(layoutDisplay.name)
        avatarNameDataUI.writeToParcel(out, flags)
        // avatarNameRoad may be null, and writeParcelable records a null so that readParcelable
        // gives null back.
        out.writeParcelable(avatarNameRoad, flags)
        userRatingDataUI.writeToParcel(out, flags)
        applicationStateDataUI.writeToParcel(out, flags)
        idDataUI.writeToParcel(out, flags)
        dayDataUI.writeToParcel(out, flags)
        out.writeParcelable(road, flags)
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonApplicationInfoDataUI> = object : Parcelable.Creator<CommonApplicationInfoDataUI> {
            // Kotlin evaluates arguments from left to right, so the reads happen in the order of
            // the constructor parameters. Each nullable int reads its flag first and reads a value
            // only when the flag is not 0. A null Display name fails at !!.
            override fun createFromParcel(parcel: Parcel) = CommonApplicationInfoDataUI(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                Display.valueOf(parcel.readString()!!),
                CommonAvatarNameDataUI.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<DialogAction>(CommonApplicationInfoDataUI::class.java.classLoader),
                parcelableCreator<CommonRatingDataUI>().createFromParcel(parcel),
                ApplicationStateDataUi.CREATOR.createFromParcel(parcel),
                parcelableCreator<IdDataUI>().createFromParcel(parcel),
                LanriNoData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<DialogAction>(CommonApplicationInfoDataUI::class.java.classLoader) as DialogAction
            )

            // Android calls this when it reads an array of these rows.
            override fun newArray(size: Int): Array<CommonApplicationInfoDataUI?> =
                arrayOfNulls(size)
        }
    }
}
