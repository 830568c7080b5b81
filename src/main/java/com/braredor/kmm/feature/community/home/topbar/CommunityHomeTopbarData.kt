/*
 * Carries the community home top bar's data: a title, a display setting and count text for pending
 * godchildren, and an optional action that leads to them. Two instances are equal when all four
 * constructor values match, and hashCode uses the same four. The class writes itself to a Parcel,
 * and DataCreator reads the values back in the same order. The companion's CREATOR is the hook
 * Android uses to rebuild instances.
 */
package com.braredor.kmm.feature.community.home.topbar

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.PageDescriptor

class CommunityHomeTopbarData(
    private val titleText: String,
    val isPendingGodchildrenDisplay: Display,
    val pendingGodchildrenCountText: String,
    val pendingGodchildrenCountRoad: DialogAction.CommunityList?
) : PageDescriptor(), Parcelable {

    /**
     * The PageDescriptor title is read from the private constructor value, so the parcel code sees
     * the raw field.
     */
    override val title: String
        get() = titleText

    /** The road of the top bar's menu item: the pending godchildren list. */
    val menuItem: DialogAction.CommunityList? get() = pendingGodchildrenCountRoad

    /**
     * Returning 0 marks that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A comparison by value lets a view model's distinctUntilChanged drop top bars whose content
     * has not changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityHomeTopbarData) return false

        if (titleText != other.titleText) return false
        if (isPendingGodchildrenDisplay != other.isPendingGodchildrenDisplay) return false
        if (pendingGodchildrenCountText != other.pendingGodchildrenCountText) return false
        if (pendingGodchildrenCountRoad != other.pendingGodchildrenCountRoad) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleText.hashCode()
        result = 31 * result + isPendingGodchildrenDisplay.hashCode()
        result = 31 * result + pendingGodchildrenCountText.hashCode()
        // A null road hashes as 0.
        result = 31 * result + (pendingGodchildrenCountRoad?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommunityHomeTopbarDataUI(" +
            "titleText=$titleText, " +
            "isPendingGodchildrenDisplay=$isPendingGodchildrenDisplay, " +
            "pendingGodchildrenCountText=$pendingGodchildrenCountText, " +
            "pendingGodchildrenCountRoad=$pendingGodchildrenCountRoad)"
    }


    /**
     * The write order must match the read order in DataCreator: title, display name, count text,
     * flag, then the road.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleText)
        // The Display is stored by its constant name, so reading it back with valueOf throws if
        // that name no longer exists.
        out.writeString(isPendingGodchildrenDisplay.name)
        out.writeString(pendingGodchildrenCountText)
        // a leading flag tells whether the optional road follows
        val road = pendingGodchildrenCountRoad
        if (road == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            road.writeToParcel(out, flags)
        }
    }

    class DataCreator : Parcelable.Creator<CommunityHomeTopbarData> {
        /**
         * Each readString is forced non-null, so a parcel holding a null string fails here. Any
         * flag other than 0 makes the road be read.
         */
        override fun createFromParcel(parcel: Parcel): CommunityHomeTopbarData = CommunityHomeTopbarData(
            titleText = parcel.readString()!!,
            isPendingGodchildrenDisplay = Display.valueOf(parcel.readString()!!),
            pendingGodchildrenCountText = parcel.readString()!!,
            pendingGodchildrenCountRoad = if (parcel.readInt() == 0) null else DialogAction.CommunityList.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CommunityHomeTopbarData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityHomeTopbarData> = DataCreator()
    }
}
