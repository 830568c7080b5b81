/*
 * Immutable bundle of the three button states on an application's details screen. It is shown as a
 * details item and passed as a Parcelable. Equality and hashing cover all eleven fields, so two
 * actions differing only in a UI status or text are distinct. Parcel writing and reading must step
 * through the fields in the same order.
 */
package app.details3

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus

class ApplicationDetailsAction(
    val declineDisplay: Display,
    val declineUiStatus: UIStatus?,
    val declineText: String,
    val declineRoad: DialogAction.ApplicationDeclinePADialog,
    val acceptDisplay: Display,
    val acceptUiStatus: UIStatus?,
    val acceptText: String,
    val acceptRoad: DialogAction,
    val needToConfirmDisplay: Display,
    val needToConfirmText: String,
    val needToConfirmRoad: DialogAction.ApplicationNeedToConfirmPADialog,
) : ApplicationDetailsItem, Parcelable {

    /**
     * Every instance reports this same subtitle string.
     */
    override val subtitle: String = "application_details_item_action"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares fields one by one and returns false at the first one that differs. It must stay in
     * step with hashCode, so a new field belongs in both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationDetailsAction) return false
        return when {
            declineDisplay != other.declineDisplay -> false
            declineUiStatus != other.declineUiStatus -> false
            declineText != other.declineText -> false
            declineRoad != other.declineRoad -> false
            acceptDisplay != other.acceptDisplay -> false
            acceptUiStatus != other.acceptUiStatus -> false
            acceptText != other.acceptText -> false
            acceptRoad != other.acceptRoad -> false
            needToConfirmDisplay != other.needToConfirmDisplay -> false
            needToConfirmText != other.needToConfirmText -> false
            needToConfirmRoad != other.needToConfirmRoad -> false
            else -> true
        }

    }

    /**
     * Builds the usual 31-multiplier hash. A null UI status contributes 0, matching equals
     * treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = declineDisplay.hashCode()
        result = 31 * result + (declineUiStatus?.hashCode() ?: 0)
        result = 31 * result + declineText.hashCode()
        result = 31 * result + declineRoad.hashCode()
        result = 31 * result + acceptDisplay.hashCode()
        result = 31 * result + (acceptUiStatus?.hashCode() ?: 0)
        result = 31 * result + acceptText.hashCode()
        result = 31 * result + acceptRoad.hashCode()
        result = 31 * result + needToConfirmDisplay.hashCode()
        result = 31 * result + needToConfirmText.hashCode()
        result = 31 * result + needToConfirmRoad.hashCode()
        return result
    }

    /**
     * Prints every field under the label shown, which differs from the class name.
     */
    override fun toString(): String =
        "DetailsApplicationItemActionDataUI(" +
                "declineDisplay=$declineDisplay, " +
                "declineUIStatus=$declineUiStatus, " +
                "declineText=$declineText, " +
                "declineRoad=$declineRoad, " +
                "acceptDisplay=$acceptDisplay, " +
                "acceptUIStatus=$acceptUiStatus, " +
                "acceptText=$acceptText, " +
                "acceptRoad=$acceptRoad, " +
                "needToConfirmDisplay=$needToConfirmDisplay, " +
                "needToConfirmText=$needToConfirmText, " +
                "needToConfirmRoad=$needToConfirmRoad" +
                ")"

    /**
     * Display values are written by enum name. Each nullable UI status is preceded by an int flag:
     * 0 means null and nothing follows, and 1 means the status follows. The decline and
     * need-to-confirm dialogs write their own fields directly because their concrete types are
     * fixed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(declineDisplay.name)
            if (declineUiStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                declineUiStatus.writeToParcel(parcel, flags)
            }
            writeString(declineText)
            declineRoad.writeToParcel(parcel, flags)
            writeString(acceptDisplay.name)
            if (acceptUiStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                acceptUiStatus.writeToParcel(parcel, flags)
            }
            writeString(acceptText)
            // Accept is typed as the general DialogAction, so writeParcelable also records the
            // concrete class, letting the reader rebuild either the accept dialog or the
            // subscription dialog.
            writeParcelable(acceptRoad, flags)
            writeString(needToConfirmDisplay.name)
            writeString(needToConfirmText)
            needToConfirmRoad.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ApplicationDetailsAction> {
        /**
         * Reads in exactly the order writeToParcel writes. Display.valueOf throws if a stored name
         * no longer matches a constant, and the non-null assertions throw on a missing string.
         */
        override fun createFromParcel(parcel: Parcel): ApplicationDetailsAction =
            ApplicationDetailsAction(
                Display.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UIStatus.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                DialogAction.ApplicationDeclinePADialog.CREATOR.createFromParcel(parcel),
                Display.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UIStatus.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readParcelable<DialogAction>(ApplicationDetailsAction::class.java.classLoader)!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                DialogAction.ApplicationNeedToConfirmPADialog.CREATOR.createFromParcel(parcel),
            )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable array creation
         * expects.
         */
        override fun newArray(size: Int): Array<ApplicationDetailsAction?> {
            return arrayOfNulls(size)
        }
    }
}
