/*
 * Describes a "charges" expansion that can nest a credit-card and a pay-day expansion, and carries
 * it through an Android Parcel. writeToParcel writes a presence flag and data for each child, and
 * ChargeExpandCreator reads them back in the same order.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

class ChargeExpand(val creditCard: CreditCardExpand?,
                   val payDay: PayDayExpand?) : Expand {

    override val limit: Int? = null
    /**
     * Built once at construction, so absent children stay in the list as null entries, with
     * creditCard always before payDay.
     */
    override val expands: ArrayList<Expand?>? = arrayListOf(creditCard, payDay)
    override val nameValue: ChargeExpandType = ChargeExpandType.ChargesType
    override val name = nameValue.name

    override fun toString() = "ChargeExpand(" +
            "creditCard=$creditCard, payDay=$payDay)"

    override fun equals(other: Any?) = this === other || (other is ChargeExpand &&
            this.creditCard == other.creditCard &&
            this.payDay == other.payDay)
    /**
     * Null children count as 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode() = (creditCard?.hashCode() ?: 0) * 31 +
            (payDay?.hashCode() ?: 0)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChargeExpand> = ChargeExpandCreator()
    }

    sealed class ChargeExpandType private constructor(name: String) : Expand.ExpandName(name) {
        object ChargesType : ChargeExpandType("charges") {
            @JvmField val CREATOR: Parcelable.Creator<ChargesType> = ChargesTypeCreator()

            override fun toString() = "Charges"

            override fun equals(other: Any?) = this === other || other is ChargesType
            override fun hashCode() = -42346937

            override fun describeContents() = 0x0
            /**
             * The marker has no data; this int exists only so the creator has a value to consume.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(0x1)
            }

            class ChargesTypeCreator : Parcelable.Creator<ChargesType> {
                override fun createFromParcel(parcel: Parcel): ChargesType {
                    parcel.readInt()
                    return ChargesType
                }
                override fun newArray(size: Int) = arrayOfNulls<ChargesType>(size)
            }
        }
    }

    override fun describeContents() = 0x0
    /**
     * Each child is written as flag 1 plus its data, or as flag 0 alone. With creditCard null and
     * payDay set, the parcel gets 0, then 1, then payDay's data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // (ChargeExpand:parcelable) creditCard
        creditCard?.let {
            out.writeInt(0x1)
            it.writeToParcel(out, flags) } ?: out.writeInt(0x0)
        // (ChargeExpand:parcelable) payDay
        payDay?.let {
            out.writeInt(0x1)
            it.writeToParcel(out, flags) } ?: out.writeInt(0x0)
    }

    class ChargeExpandCreator : Parcelable.Creator<ChargeExpand> {
        /**
         * Arguments are evaluated left to right, so creditCard's flag and data are read before
         * payDay's, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel) =
                ChargeExpand(if (0x0 == parcel.readInt()) null else CreditCardExpand.CREATOR.createFromParcel(parcel),
                        if (0x0 == parcel.readInt()) null else PayDayExpand.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<ChargeExpand>(size)
    }

}
