package app.application.state

/**
 * Data object for the application ui state.
 * @param stateDisplay the display will determine if the info is visible or not
 * @param stateText the text wording to be displayed
 */
class CommonApplicationStateDataUI(
    val stateDisplay: com.braredor.kmm.ui.Display,
    val stateText: kotlin.String
): android.os.Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is CommonApplicationStateDataUI) return false

        if (stateDisplay != other.stateDisplay) return false
        if (stateText != other.stateText) return false

        return true
    }

    /**
     * Combines exactly the two fields compared in equals, keeping hashCode consistent with it.
     */
    override fun hashCode(): kotlin.Int {
        var result = stateDisplay.hashCode()
        result = 31 * result + stateText.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "CommonApplicationStateDataUI(" +
                "stateDisplay=$stateDisplay, " +
                "stateText=$stateText)"
    }

    /**
     * The write order must match createFromParcel, which reads the display name first and then the
     * text.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: kotlin.Int) {
        // Stored by enum constant name. Renaming a Display constant makes valueOf throw for
        // parcels written under the old name.
        dest.writeString(stateDisplay.name)
        dest.writeString(stateText)
    }

    class Creator : android.os.Parcelable.Creator<CommonApplicationStateDataUI> {
        override fun createFromParcel(parcel: android.os.Parcel): CommonApplicationStateDataUI {
            return CommonApplicationStateDataUI(
                stateDisplay = com.braredor.kmm.ui.Display.valueOf(parcel.readString()!!),
                stateText = parcel.readString()!!,
            )
        }

        override fun newArray(size: kotlin.Int): Array<CommonApplicationStateDataUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField val CREATOR: android.os.Parcelable.Creator<CommonApplicationStateDataUI> = Creator()
    }
}

// The name the channel list items and the application info data read it under.
typealias ApplicationStateDataUi = CommonApplicationStateDataUI
