/*
 * Holds the immutable UI model of the description card: each row's Display and text, the ride-back
 * flag, the per-day week states and the day letters, and it can be passed through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must write and read the fields in the same
 * order and encoding. Display values travel as their enum names, the Boolean as an int, and the
 * nullable array with presence flags. equals, hashCode and toString are written by hand so that
 * the two arrays are compared, hashed and printed by content rather than by identity.
 */
package details.application.description

import android.os.Parcel
import android.os.Parcelable
import app.account.SybebexType
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.ui.Display

/**
 * weekDaysState is null when no per-day state applies. Inside it, a null entry marks a day the
 * sybebex lacks.
 */
class DetailsApplicationItemDescriptionDataUI(
    val descriptionDisplay: Display,
    val descriptionText: String?,
    val divider1Display: Display,
    val distanceToUserDisplay: Display,
    val distanceToUserText: String?,
    val divider2Display: Display,
    val needRideBackDisplay: Display,
    val isNeedRideBackEnable: Boolean,
    val needRideBackText: String?,
    val divider3Display: Display,
    val weekDaysDisplay: Display,
    val weekDaysState: Array<Boolean?>?,
    val weekDaysLetterText: Array<String>,
    val sybebexType: SybebexType?,
) : Parcelable, ApplicationDetailsItem {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailsApplicationItemDescriptionDataUI> {
            // Reads values in exactly the order writeToParcel writes them. Display.valueOf throws
            // on a null name because of !!, and on a name that is not in the enum.
            override fun createFromParcel(parcel: Parcel): DetailsApplicationItemDescriptionDataUI {
                return DetailsApplicationItemDescriptionDataUI(
                    Display.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    Display.valueOf(parcel.readString()!!),
                    Display.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    Display.valueOf(parcel.readString()!!),
                    Display.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    Display.valueOf(parcel.readString()!!),
                    Display.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else {
                        // The layout is a presence int (0 means a null array), then the size, then
                        // for each entry a presence int and, if present, 0 or 1. Example: [true,
                        // null] is written as 1, 2, 1, 1, 0.
                        Array(parcel.readInt()) {
                            if (parcel.readInt() == 0) null else {
                                parcel.readInt() != 0
                            }
                        }
                    },
                    parcel.createStringArray()!!,
                    parcel.readParcelable(DetailsApplicationItemDescriptionDataUI::class.java.classLoader)
                )
            }

            // The framework uses this to allocate arrays of the model; the slots start as null.
            override fun newArray(size: Int): Array<DetailsApplicationItemDescriptionDataUI?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field. subtitle is left out because it is the same constant for
     * each instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DetailsApplicationItemDescriptionDataUI

        if (descriptionDisplay != other.descriptionDisplay) return false
        if (descriptionText != other.descriptionText) return false
        if (divider1Display != other.divider1Display) return false
        if (distanceToUserDisplay != other.distanceToUserDisplay) return false
        if (distanceToUserText != other.distanceToUserText) return false
        if (divider2Display != other.divider2Display) return false
        if (needRideBackDisplay != other.needRideBackDisplay) return false
        if (isNeedRideBackEnable != other.isNeedRideBackEnable) return false
        if (needRideBackText != other.needRideBackText) return false
        if (divider3Display != other.divider3Display) return false
        if (weekDaysDisplay != other.weekDaysDisplay) return false
        // Two null arrays count as equal, and one null array against a non-null array does not.
        if (weekDaysState != null) {
            if (other.weekDaysState == null) return false
            if (!weekDaysState.contentEquals(other.weekDaysState)) return false
        } else if (other.weekDaysState != null) return false
        if (!weekDaysLetterText.contentEquals(other.weekDaysLetterText)) return false
        if (sybebexType != other.sybebexType) return false

        return true
    }

    /**
     * Uses content hashes for both arrays so that instances equal under equals give the same hash.
     */
    override fun hashCode(): Int {
        var result = descriptionDisplay.hashCode()
        result = 31 * result + (descriptionText?.hashCode() ?: 0)
        result = 31 * result + divider1Display.hashCode()
        result = 31 * result + distanceToUserDisplay.hashCode()
        result = 31 * result + (distanceToUserText?.hashCode() ?: 0)
        result = 31 * result + divider2Display.hashCode()
        result = 31 * result + needRideBackDisplay.hashCode()
        result = 31 * result + isNeedRideBackEnable.hashCode()
        result = 31 * result + (needRideBackText?.hashCode() ?: 0)
        result = 31 * result + divider3Display.hashCode()
        result = 31 * result + weekDaysDisplay.hashCode()
        result = 31 * result + (weekDaysState?.contentHashCode() ?: 0)
        result = 31 * result + weekDaysLetterText.contentHashCode()
        result = 31 * result + (sybebexType?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints the array elements instead of the array's identity.
     */
    override fun toString(): String {
        return "DetailsApplicationItemDescriptionDataUI(" +
            "descriptionDisplay=$descriptionDisplay, " +
            "descriptionText=$descriptionText, " +
            "divider1Display=$divider1Display, " +
            "distanceToUserDisplay=$distanceToUserDisplay, " +
            "distanceToUserText=$distanceToUserText, " +
            "divider2Display=$divider2Display, " +
            "needRideBackDisplay=$needRideBackDisplay, " +
            "isNeedRideBackEnable=$isNeedRideBackEnable, " +
            "needRideBackText=$needRideBackText, " +
            "divider3Display=$divider3Display, " +
            "weekDaysDisplay=$weekDaysDisplay, " +
            "weekDaysState=${weekDaysState?.contentToString()}, " +
            "weekDaysLetterText=${weekDaysLetterText.contentToString()}, " +
            "sybebexType=$sybebexType" +
            ")"
    }

    /**
     * Set by the initializer on every instance, including unparcelled ones, so it is never written
     * to the parcel.
     */
    override val subtitle: String = "application_details_item_description"

    /**
     * Any field added here must also be read at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(descriptionDisplay.name)
        out.writeString(descriptionText)
        out.writeString(divider1Display.name)
        out.writeString(distanceToUserDisplay.name)
        out.writeString(distanceToUserText)
        out.writeString(divider2Display.name)
        out.writeString(needRideBackDisplay.name)
        // The Boolean is stored as 1 or 0 and read back as readInt() != 0.
        out.writeInt(if (isNeedRideBackEnable) 1 else 0)
        out.writeString(needRideBackText)
        out.writeString(divider3Display.name)
        out.writeString(weekDaysDisplay.name)
        // Per-entry presence flags keep the three states of each Boolean? entry (null, false and
        // true) apart.
        if (weekDaysState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(weekDaysState.size)
            weekDaysState.forEach {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(if (it) 1 else 0)
                }
            }
        }
        // Paired with createStringArray, whose !! holds because a non-null array is always written
        // here.
        out.writeStringArray(weekDaysLetterText)
        // writeParcelable takes a Parcelable, so SybebexType must implement it. A null category is
        // written and read back as null.
        out.writeParcelable(sybebexType, flags)
    }

}
