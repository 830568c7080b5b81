/*
 * Holds the three values a sybebex screen state needs, two Display values and an actions dialog,
 * and makes them Parcelable so the state can travel through an Android Parcel. equals and hashCode
 * compare all three fields, and the nested creator rebuilds an instance by reading the fields in
 * the same order writeToParcel writes them.
 */
package app.fennozo.sybebex2

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display

class SybebexStateDataUI(
    private val editDisplay: Display,
    val editRoad: DialogAction.ActionsDialog,
    val loadDisplay: Display,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SybebexStateDataUI) return false
        if (editDisplay != other.editDisplay) return false
        if (editRoad != other.editRoad) return false
        if (loadDisplay != other.loadDisplay) return false
        return true
    }

    override fun hashCode(): Int {
        var result = editDisplay.hashCode()
        result = 31 * result + editRoad.hashCode()
        result = 31 * result + loadDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonFennozoSybebexStateDataUI(editDisplay=$editDisplay, editRoad=$editRoad, " +
                "loadDisplay=$loadDisplay)"
    }

    /**
     * Writes editDisplay, then editRoad, then loadDisplay, with each Display stored by its name;
     * createFromParcel must read in exactly this order or the values shift.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(editDisplay.name)
        editRoad.writeToParcel(out, flags)
        out.writeString(loadDisplay.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SybebexStateDataUI> = SybebexStateCreator()
    }

    class SybebexStateCreator : Parcelable.Creator<SybebexStateDataUI> {

        /**
         * Each Display is restored with valueOf on its stored name; a null name fails the !! and
         * an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): SybebexStateDataUI {
            return SybebexStateDataUI(
                editDisplay = Display.valueOf(parcel.readString()!!),
                editRoad = DialogAction.ActionsDialog.CREATOR.createFromParcel(parcel),
                loadDisplay = Display.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<SybebexStateDataUI?> = arrayOfNulls(size)
    }
}
