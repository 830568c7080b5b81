/*
 * Models a discount with an optional fixed amount or percentage, and parcels it for Android with
 * flagged nulls for the numbers and the Boolean. The companion builds cache-key strings from an
 * amount and a code, and offers a less-than predicate over ids. CREATOR must read fields in
 * exactly the order writeToParcel writes them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import ja.Identifiable

data class Discount(
        val id: String,
        val code: String?,
        val type: String?,
        val currency: String?,
        val amountOff: Int?,
        val percentOff: Double?,
        val isUsed: Boolean?
) : Identifiable, Parcelable {

    /**
     * The string id is used directly as the cache key.
     */
    override val cacheKey = id

    /** Already applied by the user (the discounts dialog's name for isUsed). */
    val discountMarkedAsApplied: Boolean? get() = isUsed

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        out.writeString(type)
        out.writeString(currency)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
        if (amountOff == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(amountOff)
        }
        if (percentOff == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(percentOff)
        }
        if (isUsed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean travels as an int, 1 for true and 0 for false.
            out.writeInt(if (isUsed) 1 else 0)
        }
    }

    companion object {
        /**
         * Joins the present parts with "_" after the "discounts_" prefix. For example, amountOff
         * 500 with code "SAVE" gives "discounts_u:500_c:SAVE", a null amount with "SAVE" gives
         * "discounts_c:SAVE", and a null amount with a blank code gives just "discounts_".
         */
        fun buildCacheKey(amountOff: Int?, code: String) =
            listOfNotNull(
                amountOff?.let { "u:$it" },
                when {
                    code.isNotBlank() -> "c:$code"
                    else -> null
                }
            ).joinToString("_", "discounts_")

        /**
         * Each access returns a fresh lambda that is true when the first id sorts before the
         * second. A null Discount counts as the empty id, so (null, "a") is true.
         */
        val idComparator: (Discount?, Discount?) -> Boolean
            get() = { d1, d2 ->
                (d1?.id ?: "") < (d2?.id ?: "")
            }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Discount> {

            // The !! throws if the id read back is null, but this class's writer always writes its
            // non-null id.
            override fun createFromParcel(input: Parcel) = Discount(
                input.readString()!!,
                input.readString(),
                input.readString(),
                input.readString(),
                input.run { when (readInt()) {
                    0 -> null
                    else -> readInt()
                } },
                input.run { when (readInt()) {
                    0 -> null
                    else -> readDouble()
                } },
                input.run { when (readInt()) {
                    // Any nonzero stored int reads as true.
                    0 -> null
                    else -> readInt() != 0
                } }
            )

            override fun newArray(size: Int) = arrayOfNulls<Discount>(size)
        }
    }
}
