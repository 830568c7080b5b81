/*
 * Holds a display state and text for a plan panel asterisk and carries them through an Android
 * Parcel, with equality and hashing based on both fields.
 */
package app.subscription.ui2

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display

class PlanPanelAsteriskDataUI(
    val layoutDisplay: Display,
    val text: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the enum by name, so createFromParcel must read the name first and the text
        // second.
        parcel.writeString(this.layoutDisplay.name)
        parcel.writeString(this.text)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanPanelAsteriskDataUI) return false

        if (layoutDisplay != other.layoutDisplay) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as layoutDisplay hash times 31 plus text hash, matching the fields
        // that equals compares.
        return layoutDisplay.hashCode() * 31 + text.hashCode()
    }

    override fun toString(): String {
        return "SubscriptionPostPagePlanPanelAsteriskDataUI(layoutDisplay=$layoutDisplay, text=$text)"
    }

    companion object CREATOR : Parcelable.Creator<PlanPanelAsteriskDataUI> {
        override fun createFromParcel(parcel: Parcel): PlanPanelAsteriskDataUI {
            // Reads the strings in write order, and Display.valueOf throws if the stored name
            // matches no constant.
            return PlanPanelAsteriskDataUI(
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<PlanPanelAsteriskDataUI?> {
            return arrayOfNulls(size)
        }
    }
}
