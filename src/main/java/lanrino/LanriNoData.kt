/*
 * Holds the visible state of a week row and carries it across Android Parcels. The state is one
 * layout visibility plus, for each of the seven days from Monday to Sunday, a visibility, a label
 * and an enabled flag. writeToParcel writes the fields in declaration order, storing enums by name
 * and booleans as 1 or 0. The creator reads them back in exactly that order. Any field that is
 * added, removed or reordered must change on both sides together.
 */
package lanrino

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display

data class LanriNoData(
        val layoutDisplay: Display,
        val mondayDisplay: Display,
        val mondayText: String,
        val isMondayEnabled: Boolean,
        val tuesdayDisplay: Display,
        val tuesdayText: String,
        val isTuesdayEnabled: Boolean,
        val wednesdayDisplay: Display,
        val wednesdayText: String,
        val isWednesdayEnabled: Boolean,
        val thursdayDisplay: Display,
        val thursdayText: String,
        val isThursdayEnabled: Boolean,
        val fridayDisplay: Display,
        val fridayText: String,
        val isFridayEnabled: Boolean,
        val saturdayDisplay: Display,
        val saturdayText: String,
        val isSaturdayEnabled: Boolean,
        val sundayDisplay: Display,
        val sundayText: String,
        val isSundayEnabled: Boolean
) : Parcelable {

    //region creator
    class LanriNoDataCreator : Parcelable.Creator<LanriNoData> {
        /**
         * Reads must match writeToParcel step for step; one slip reads a label as a Display name.
         * A null string fails at the !!, and a name that is not a Display constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel): LanriNoData {
            return LanriNoData(
                    Display.valueOf(source.readString()!!),
                    Display.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt() != 0,
                    Display.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt() != 0,
                    Display.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt() != 0,
                    Display.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt() != 0,
                    Display.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt() != 0,
                    Display.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt() != 0,
                    Display.valueOf(source.readString()!!),
                    source.readString()!!,
                    source.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<LanriNoData?> {
            return arrayOfNulls(size)
        }
    }
    // endregion

    // region parcelable
    override fun describeContents(): Int = 0

    /**
     * Replaces the data class's generated text. It lists every field in declaration order under
     * the label CommonLanriNoDataUI.
     */
    override fun toString(): String = "CommonLanriNoDataUI(" +
            "layoutDisplay=$layoutDisplay, " +
            "mondayDisplay=$mondayDisplay, " +
            "mondayText=$mondayText, " +
            "mondayEnabled=$isMondayEnabled, " +
            "tuesdayDisplay=$tuesdayDisplay, " +
            "tuesdayText=$tuesdayText, " +
            "tuesdayEnabled=$isTuesdayEnabled, " +
            "wednesdayDisplay=$wednesdayDisplay, " +
            "wednesdayText=$wednesdayText, " +
            "wednesdayEnabled=$isWednesdayEnabled, " +
            "thursdayDisplay=$thursdayDisplay, " +
            "thursdayText=$thursdayText, " +
            "thursdayEnabled=$isThursdayEnabled, " +
            "fridayDisplay=$fridayDisplay, " +
            "fridayText=$fridayText, " +
            "fridayEnabled=$isFridayEnabled, " +
            "saturdayDisplay=$saturdayDisplay, " +
            "saturdayText=$saturdayText, " +
            "saturdayEnabled=$isSaturdayEnabled, " +
            "sundayDisplay=$sundayDisplay, " +
            "sundayText=$sundayText, " +
            "sundayEnabled=$isSundayEnabled" +
            ")"

    /**
     * The order here is the wire format that createFromParcel relies on. The creator treats any
     * nonzero int as true, so only the 1/0 written here round-trips exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(layoutDisplay.name)
            writeString(mondayDisplay.name)
            writeString(mondayText)
            writeInt(if (isMondayEnabled) 1 else 0)
            writeString(tuesdayDisplay.name)
            writeString(tuesdayText)
            writeInt(if (isTuesdayEnabled) 1 else 0)
            writeString(wednesdayDisplay.name)
            writeString(wednesdayText)
            writeInt(if (isWednesdayEnabled) 1 else 0)
            writeString(thursdayDisplay.name)
            writeString(thursdayText)
            writeInt(if (isThursdayEnabled) 1 else 0)
            writeString(fridayDisplay.name)
            writeString(fridayText)
            writeInt(if (isFridayEnabled) 1 else 0)
            writeString(saturdayDisplay.name)
            writeString(saturdayText)
            writeInt(if (isSaturdayEnabled) 1 else 0)
            writeString(sundayDisplay.name)
            writeString(sundayText)
            writeInt(if (isSundayEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LanriNoData> = LanriNoDataCreator()
    }
    // endregion
}
