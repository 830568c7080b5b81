/*
 * Represents a fixed bank-account expand as a singleton with no limit and no nested expands, and
 * lets it pass through Android Parcels. Both the expand and its only name value write one
 * placeholder int. When read, each consumes that int and returns the existing object.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable

data object BankAccountExpand : Expand, Parcelable {

    override val nameValue: BankAccountNameValue = BankAccountNameValue.BankAccount
    override val name: String = nameValue.name
    override val limit: Int? = null
    /**
     * Null rather than an empty list, so callers must handle a missing nested list.
     */
    override val expands: ArrayList<Expand?>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(1)
        }
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<BankAccountExpand> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Consumes the int written by writeToParcel to keep the parcel position in step, then
            // returns the singleton.
            readInt()
            BankAccountExpand
        }

        override fun newArray(size: Int) = Array<BankAccountExpand?>(size, { null })
    }

    sealed class BankAccountNameValue(name: String) : ExpandName(name) {

        data object BankAccount : BankAccountNameValue("bank_account") {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<BankAccount> {

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    readInt()
                    BankAccount
                }

                override fun newArray(size: Int) = Array<BankAccount?>(size, { null })
            }
        }
    }
}
