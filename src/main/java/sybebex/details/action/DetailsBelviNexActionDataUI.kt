/*
 * Holds the display state, label text, optional status and parameters, and dialog actions for
 * eight action slots of a details item, and implements its Parcelable form by hand. The slots are
 * decline, hide, withdraw, accept, delete, booked, full and inactive. writeToParcel writes them in
 * that fixed order, and ActionParcelCreator reads them back positionally into the primary
 * constructor in the same order. Each nullable value is preceded by an int presence flag. The
 * companion invoke maps button-named arguments onto these fields, and CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package sybebex.details.action

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus

/**
 * Only the first four slots carry a nullable UIStatus, and only decline, hide and withdraw carry
 * nullable request parameters. The accept slot holds two DialogActions, and the last four slots
 * hold a display, a label and one non-null action each.
 */
data class DetailsBelviNexActionDataUI(
    // decline fields
    val declineDisplay: Display,
    val declineUIStatus: UIStatus?,
    val declineText: String,
    val declineParams: SybebexRepositoryConfig.ActionDeclineParams?,
    // hide fields
    val hideDisplay: Display,
    val hideUIStatus: UIStatus?,
    val hideText: String,
    val hideParams: SybebexRepositoryConfig.ActionHideParams?,
    // withdraw fields
    val withdrawDisplay: Display,
    val withdrawUIStatus: UIStatus?,
    val withdrawText: String,
    val withdrawParams: ApplicationRepositoryConfig.PutWithdrawParams?,
    // accept fields
    val acceptDisplay: Display,
    val acceptUIStatus: UIStatus?,
    val acceptText: String,
    val acceptByPassRoad: DialogAction,
    val acceptBlockedRoad: DialogAction,
    // delete fields
    val deleteDisplay: Display,
    val deleteText: String,
    val deleteRoad: DialogAction,
    // book fields
    val bookedDisplay: Display,
    val bookedText: String,
    val bookedRoad: DialogAction,
    // full fields
    val fullDisplay: Display,
    val fullText: String,
    val fullRoad: DialogAction,
    // inactive fields
    val inactiveDisplay: Display,
    val inactiveText: String,
    val inactiveRoad: DialogAction,
) : SybebexDetailsItem, Parcelable {


    /**
     * The getter returns the same literal for every instance, whatever the field values are.
     */
    override val subtitle: String get() = "sybebex_details_item_action"

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here and the read order in ActionParcelCreator must stay identical. Adding,
     * removing or reordering one write without matching the reader shifts every later read, so
     * values land in the wrong fields or a read fails.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Display is stored by its enum constant name and restored with Display.valueOf, so the
        // name must match a constant of Display when read.
        out.writeString(declineDisplay.name)
        // A nullable value is written as flag 0 alone, or as flag 1 followed by its payload. The
        // reader treats 0 as null and any other value as present.
        if (declineUIStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // UIStatus writes its own fields here, and the reader rebuilds it with
            // UIStatus.CREATOR reading from the same position.
            declineUIStatus.writeToParcel(out, flags)
        }
        out.writeString(declineText)
        if (declineParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The reader rebuilds these parameters through kotlinx.parcelize parcelableCreator for
            // ActionDeclineParams, so both sides must agree on that type.
            declineParams.writeToParcel(out, flags)
        }

        // The hide slot uses the same layout as decline: name, status flag and payload, text,
        // params flag and payload.
        out.writeString(hideDisplay.name)
        if (hideUIStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            hideUIStatus.writeToParcel(out, flags)
        }
        out.writeString(hideText)
        if (hideParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            hideParams.writeToParcel(out, flags)
        }

        // The withdraw slot repeats the layout, with ApplicationRepositoryConfig.PutWithdrawParams
        // as its parameter type.
        out.writeString(withdrawDisplay.name)
        if (withdrawUIStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            withdrawUIStatus.writeToParcel(out, flags)
        }
        out.writeString(withdrawText)
        if (withdrawParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            withdrawParams.writeToParcel(out, flags)
        }

        // The accept slot has a status but no parameters. Its two actions follow the text.
        out.writeString(acceptDisplay.name)
        if (acceptUIStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            acceptUIStatus.writeToParcel(out, flags)
        }
        out.writeString(acceptText)
        // writeParcelable records the concrete class of each DialogAction, and the reader resolves
        // it through this class's class loader. acceptByPassRoad goes first, matching its earlier
        // constructor position.
        out.writeParcelable(acceptByPassRoad, flags)
        out.writeParcelable(acceptBlockedRoad, flags)

        // The last four slots have no nullable fields, so no flags are written: only the name, the
        // text and the action.
        out.writeString(deleteDisplay.name)
        out.writeString(deleteText)
        out.writeParcelable(deleteRoad, flags)

        out.writeString(bookedDisplay.name)
        out.writeString(bookedText)
        out.writeParcelable(bookedRoad, flags)

        out.writeString(fullDisplay.name)
        out.writeString(fullText)
        out.writeParcelable(fullRoad, flags)

        // The inactive action is the final value written. Any new field appended after it must
        // also be read after the last readParcelable in the creator.
        out.writeString(inactiveDisplay.name)
        out.writeString(inactiveText)
        out.writeParcelable(inactiveRoad, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsBelviNexActionDataUI> = ActionParcelCreator()

        /**
         * The button-named form ScheduleStateBuilder builds with. The accept button sends
         * acceptByPassRoad, so it carries the named action (the KYC or bank-account dialog when one
         * applies); the apply action itself is kept as acceptBlockedRoad.
         */
        operator fun invoke(
            btnCancelDay: Display, btnCancelDayStatus: UIStatus?, btnCancelDayLabel: String,
            btnCancelParams: SybebexRepositoryConfig.ActionDeclineParams?,
            btnRefund: Display, btnRefundStatus: UIStatus?, btnRefundLabel: String,
            btnRefundParams: SybebexRepositoryConfig.ActionHideParams?,
            btnPaymentWarning: Display, btnPaymentWarningStatus: UIStatus?, btnPaymentWarningLabel: String,
            btnPaymentWarningParams: ApplicationRepositoryConfig.PutWithdrawParams?,
            btnStart: Display, btnStartStatus: UIStatus?, btnStartLabel: String,
            btnCreateDialogAction: DialogAction, btnNamedAction: DialogAction,
            btnNote: Display, btnNoteLabel: String, btnNoteDialogAction: DialogAction,
            btnClose: Display, btnCloseLabel: String, btnCloseDialogAction: DialogAction,
            btnCancelFull: Display, btnCancelFullLabel: String, btnCancelFullDialogAction: DialogAction,
            btnCancelInactive: Display, btnCancelInactiveLabel: String, btnCancelInactiveDialogAction: DialogAction,
        ) = DetailsBelviNexActionDataUI(
            declineDisplay = btnCancelDay, declineUIStatus = btnCancelDayStatus, declineText = btnCancelDayLabel,
            declineParams = btnCancelParams,
            hideDisplay = btnRefund, hideUIStatus = btnRefundStatus, hideText = btnRefundLabel, hideParams = btnRefundParams,
            withdrawDisplay = btnPaymentWarning, withdrawUIStatus = btnPaymentWarningStatus,
            withdrawText = btnPaymentWarningLabel, withdrawParams = btnPaymentWarningParams,
            acceptDisplay = btnStart, acceptUIStatus = btnStartStatus, acceptText = btnStartLabel,
            acceptByPassRoad = btnNamedAction, acceptBlockedRoad = btnCreateDialogAction,
            deleteDisplay = btnNote, deleteText = btnNoteLabel, deleteRoad = btnNoteDialogAction,
            bookedDisplay = btnClose, bookedText = btnCloseLabel, bookedRoad = btnCloseDialogAction,
            fullDisplay = btnCancelFull, fullText = btnCancelFullLabel, fullRoad = btnCancelFullDialogAction,
            inactiveDisplay = btnCancelInactive, inactiveText = btnCancelInactiveLabel, inactiveRoad = btnCancelInactiveDialogAction,
        )
    }

    /**
     * A nonzero flag means the payload follows. A readString or readParcelable returning null
     * makes !! throw NullPointerException, and an unknown display name makes Display.valueOf throw
     * IllegalArgumentException.
     */
    class ActionParcelCreator : Parcelable.Creator<DetailsBelviNexActionDataUI> {
        /**
         * Example with declineUIStatus null and declineParams present: the reader reads the name,
         * reads flag 0 and yields null without touching UIStatus.CREATOR, reads the text, then
         * reads flag 1 and hands the following bytes to the ActionDeclineParams creator.
         */
        override fun createFromParcel(parcel: Parcel) =
            DetailsBelviNexActionDataUI(
                Display.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UIStatus.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<SybebexRepositoryConfig.ActionDeclineParams>().createFromParcel(parcel),
                Display.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UIStatus.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<SybebexRepositoryConfig.ActionHideParams>().createFromParcel(parcel),
                Display.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UIStatus.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<ApplicationRepositoryConfig.PutWithdrawParams>().createFromParcel(parcel),
                Display.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UIStatus.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readParcelable(DetailsBelviNexActionDataUI::class.java.classLoader)!!,
                parcel.readParcelable(DetailsBelviNexActionDataUI::class.java.classLoader)!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(DetailsBelviNexActionDataUI::class.java.classLoader)!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(DetailsBelviNexActionDataUI::class.java.classLoader)!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(DetailsBelviNexActionDataUI::class.java.classLoader)!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(DetailsBelviNexActionDataUI::class.java.classLoader)!!,
            )

        /**
         * newArray returns an array of the requested size filled with nulls, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<DetailsBelviNexActionDataUI?> =
            arrayOfNulls(size)
    }
}
