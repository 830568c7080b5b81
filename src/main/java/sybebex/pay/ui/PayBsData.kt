/*
 * Holds the display states and texts of three pay sections (payment, not settled and settled) plus
 * an optional dialog action, and carries them across Android Parcels. writeToParcel and the nested
 * creator must agree on field order. Each Display is written as its enum name and restored through
 * Display.valueOf, and each string is read back with a non-null assertion.
 */
package sybebex.pay.ui

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display

/**
 * Hidden sections carry empty strings rather than nulls, which the creator's non-null reads depend
 * on; only road may be null.
 */
class PayBsData(
    val paymentDisplay: Display,
    val paymentText: String,
    val notSettleDisplay: Display,
    val notSettleText: String,
    val notSettleAmountText: String,
    val settleDisplay: Display,
    val settlePayoutEtaText: String,
    val settleAmountText: String,
    val road: DialogAction?,
):Parcelable{
    override fun describeContents():Int{
        return 0;
    }

    /**
     * Compares all nine fields in declaration order and returns false at the first mismatch; road
     * equality is whatever DialogAction.equals defines.
     */
    override fun equals(other:Any?): Boolean {
        if(this === other) {
            return true
        } else if (other !is PayBsData) {
            return false
        } else {
            if(this.paymentDisplay != other.paymentDisplay){
                return false
            } else if(paymentText != other.paymentText){
                return false
            } else if(notSettleDisplay != other.notSettleDisplay){
                return false
            } else if(notSettleText != other.notSettleText){
                return false
            } else if(notSettleAmountText != other.notSettleAmountText){
                return false
            } else if(settleDisplay != other.settleDisplay){
                return false
            } else if(settlePayoutEtaText != other.settlePayoutEtaText){
                return false
            } else if(settleAmountText != other.settleAmountText){
                return false
            } else if(road != other.road){
                return false
            } else return true
        }
    }

    /**
     * Folds the same nine fields that equals compares with the usual multiplier of 31, so equal
     * objects hash equally.
     */
    override fun hashCode(): Int {
        val hashCode = paymentDisplay.hashCode();
        val hashCode1 = hashCode * 31 + paymentText.hashCode();
        val hashCode2 = hashCode1 * 31 + notSettleDisplay.hashCode();
        val hashCode3 = hashCode2 * 31 + notSettleText.hashCode();
        val hashCode4 = hashCode3 * 31 + notSettleAmountText.hashCode();
        val hashCode5 = hashCode4 * 31 + settleDisplay.hashCode();
        val hashCode6 = hashCode5 * 31 + settlePayoutEtaText.hashCode();
        val hashCode7 = hashCode6 * 31 + settleAmountText.hashCode();
        // A null road contributes 0 through Kotlin's nullable hashCode extension.
        return hashCode7 * 31 + this.road.hashCode();
    }

    override fun toString(): String {
        return "CommonFennozoSybebexPayBSDataUI(paymentDisplay=$paymentDisplay, paymentText=$paymentText, notSettleDisplay=$notSettleDisplay, notSettleText=$notSettleText, notSettleAmountText=$notSettleAmountText, settleDisplay=$settleDisplay, settlePayoutETAText=$settlePayoutEtaText, settleAmountText=$settleAmountText, road=$road)";
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<PayBsData> = PayBsDataCreator()
    }

    /**
     * Writes eight strings and then the road parcelable; createFromParcel must read them in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags:Int) {
        out.writeString(this.paymentDisplay.name)
        out.writeString(this.paymentText)
        out.writeString(this.notSettleDisplay.name)
        out.writeString(this.notSettleText)
        out.writeString(this.notSettleAmountText)
        out.writeString(this.settleDisplay.name)
        out.writeString(this.settlePayoutEtaText)
        out.writeString(this.settleAmountText)
        // writeParcelable records a null road, so readParcelable later returns null for it.
        out.writeParcelable(this.road, flags);
    }

    class PayBsDataCreator : Parcelable.Creator<PayBsData> {
        /**
         * Reads the fields in write order and passes this class's loader so that the concrete
         * DialogAction class can be resolved.
         */
        override fun createFromParcel(parcel:Parcel):PayBsData{
            return PayBsData(
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<DialogAction>(PayBsData::class.java.classLoader),
            )
        }

        /**
         * Parcelable.Creator requires this for typed array creation; every slot starts as null.
         */
        override fun newArray(size: Int): Array<PayBsData?> {
            return arrayOfNulls(size)
        }
    }

}
