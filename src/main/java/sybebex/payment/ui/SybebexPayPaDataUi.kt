/*
 * Holds the visibility and texts for three blocks of a payment area (payment, settle success and
 * settle error), plus an optional dialog action called road. It can travel between Android
 * components as a Parcelable. Equality and hashing cover every constructor value. The CREATOR
 * rebuilds instances by reading fields in exactly the order writeToParcel writes them, so both
 * methods must change together.
 */
package sybebex.payment.ui

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction

/**
 * Each Display field decides whether its block shows; SybebexPayPaMapper fills hidden blocks with
 * empty texts and a null brand name.
 */
class SybebexPayPaDataUi(
    val paymentDisplay: Display,
    val paymentText: String,
    val settleSuccessDisplay: Display,
    val settleSuccessBrandName: String?,
    val settleSuccessText: String,
    val settleSuccessAmountText: String,
    val settleErrorDisplay: Display,
    val settleErrorText: String,
    val settleErrorAmountText: String,
    val road: DialogAction?
) : Parcelable {
    /**
     * No special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all ten fields in turn, so two instances built from the same inputs are equal even
     * though this is not a data class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SybebexPayPaDataUi) return false

        if (paymentDisplay != other.paymentDisplay) return false
        if (paymentText != other.paymentText) return false
        if (settleSuccessDisplay != other.settleSuccessDisplay) return false
        if (settleSuccessBrandName != other.settleSuccessBrandName) return false
        if (settleSuccessText != other.settleSuccessText) return false
        if (settleSuccessAmountText != other.settleSuccessAmountText) return false
        if (settleErrorDisplay != other.settleErrorDisplay) return false
        if (settleErrorText != other.settleErrorText) return false
        if (settleErrorAmountText != other.settleErrorAmountText) return false
        if (road != other.road) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using the 31 multiplier; a null brand name or
     * null road adds 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = paymentDisplay.hashCode()
        result = 31 * result + paymentText.hashCode()
        result = 31 * result + settleSuccessDisplay.hashCode()
        result = 31 * result + (settleSuccessBrandName?.hashCode() ?: 0)
        result = 31 * result + settleSuccessText.hashCode()
        result = 31 * result + settleSuccessAmountText.hashCode()
        result = 31 * result + settleErrorDisplay.hashCode()
        result = 31 * result + settleErrorText.hashCode()
        result = 31 * result + settleErrorAmountText.hashCode()
        result = 31 * result + (road?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommonFennozoSybebexPayPADataUI(paymentDisplay=$paymentDisplay, paymentText=$paymentText, settleSuccessDisplay=$settleSuccessDisplay, settleSuccessBrandName=$settleSuccessBrandName, settleSuccessText=$settleSuccessText, settleSuccessAmountText=$settleSuccessAmountText, settleErrorDisplay=$settleErrorDisplay, settleErrorText=$settleErrorText, settleErrorAmountText=$settleErrorAmountText, road=$road)"
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SybebexPayPaDataUi> = PayPaDataCreator()
    }

    /**
     * Display values are written by enum name and read back with valueOf, so the names must stay
     * stable; the brand name may be written as null.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(paymentDisplay.name)
        out.writeString(paymentText)
        out.writeString(settleSuccessDisplay.name)
        out.writeString(settleSuccessBrandName)
        out.writeString(settleSuccessText)
        out.writeString(settleSuccessAmountText)
        out.writeString(settleErrorDisplay.name)
        out.writeString(settleErrorText)
        out.writeString(settleErrorAmountText)
        // Road is written last as a nested Parcelable, possibly null, and the flags are passed
        // through.
        out.writeParcelable(road, i)
    }

    class PayPaDataCreator : Parcelable.Creator<SybebexPayPaDataUi> {
        /**
         * Reads values in write order; every string except the brand name is asserted non-null
         * with !!, so a missing value throws, and Display.valueOf throws on an unknown name.
         */
        override fun createFromParcel(parcel: Parcel): SybebexPayPaDataUi {
            return SybebexPayPaDataUi(
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(
                    SybebexPayPaDataUi::class.java.classLoader
                )
            )
        }

        /**
         * Slots start as null, as a Parcelable.Creator array is expected to.
         */
        override fun newArray(size: Int): Array<SybebexPayPaDataUi?> {
            return arrayOfNulls(size)
        }
    }
}
