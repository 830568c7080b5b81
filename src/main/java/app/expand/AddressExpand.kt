/*
 * Describes one expansion of address data, chosen from a sealed set of selector singletons with an
 * optional limit, and carries it across Android Parcels. Each selector object writes a single
 * marker int and is rebuilt as its own singleton. That lets the outer writeToParcel nest the
 * selector with writeParcelable, and lets CREATOR read the selector back before the limit.
 * Equality and hashing cover only the selector and the limit. The mutable expands list is left out
 * of both and is never parceled, so it is null after a round trip. describe, contains and
 * collectPaths only forward to the Expand defaults.
 */
package app.expand

import android.os.Parcel
import android.os.Parcelable

class AddressExpand(
    override val nameValue: AddressTarget,
    override val limit: Int? = null
): Expand {
    /**
     * Copied once at construction from the selector, so it always matches nameValue.
     */
    override val name: String = nameValue.name

    /**
     * Child expands that can be set after construction; they are not part of equals, hashCode,
     * toString or the parcel.
     */
    override var expands: ArrayList<Expand>? = null

    override fun describe(): String{
        return super.describe()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressExpand) return false

        if (nameValue != other.nameValue) return false
        if (limit != other.limit) return false

        return true
    }

    /**
     * Mixes the selector hash with the limit using the usual 31 multiplier, with a null limit
     * counting as 0. For example, selector hash h with limit 5 gives 31*h+5. This matches equals,
     * which compares the same two fields.
     */
    override fun hashCode(): Int {
        var result = nameValue.hashCode()
        result = 31 * result + (limit?.hashCode() ?: 0)
        return result
    }

    /**
     * Closed set of four selectors. Each is a singleton whose equals, hashCode and toString are
     * fixed, and whose toString differs from the name it passes to ExpandName.
     */
    sealed class AddressTarget(name:String) :Expand.ExpandName(name) {
        object AddressSelector: AddressTarget("address") {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AddressSelector) return false

                return true
            }

            override fun hashCode(): Int {
                return -1160233646
            }

            override fun toString(): String {
                return "Address"
            }

            /**
             * Writes one placeholder int so the parcel has a body. createFromParcel below reads
             * exactly that int back, and the two must stay in step or the next field in the parcel
             * is misread.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            /**
             * JvmField exposes CREATOR as a static field on the object's class, which is where
             * Android's Parcelable lookup in readParcelable finds it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AddressSelector> = object : Parcelable.Creator<AddressSelector> {

                override fun createFromParcel(parcel: Parcel): AddressSelector {
                    parcel.readInt()
                    // Returns the existing singleton rather than a new instance, so identity-based
                    // equality still holds after unparceling.
                    return AddressSelector
                }

                override fun newArray(size: Int): Array<AddressSelector?> {
                    return arrayOfNulls(size)
                }
            }

        }
        object AddressesSelector: AddressTarget("addresses") {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AddressesSelector) return false

                return true
            }

            override fun hashCode(): Int {
                return 1706966400
            }

            override fun toString(): String {
                return "Addresses"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AddressesSelector> = object : Parcelable.Creator<AddressesSelector> {

                override fun createFromParcel(parcel: Parcel): AddressesSelector {
                    parcel.readInt()
                    return AddressesSelector
                }

                override fun newArray(size: Int): Array<AddressesSelector?> {
                    return arrayOfNulls(size)
                }
            }
        }
        object MinusAddressSelector: AddressTarget("-address") {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MinusAddressSelector) return false

                return true
            }

            override fun hashCode(): Int {
                return -1046415674
            }

            override fun toString(): String {
                return "MinusAddress"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<MinusAddressSelector> = object : Parcelable.Creator<MinusAddressSelector> {

                override fun createFromParcel(parcel: Parcel): MinusAddressSelector {
                    parcel.readInt()
                    return MinusAddressSelector
                }

                override fun newArray(size: Int): Array<MinusAddressSelector?> {
                    return arrayOfNulls(size)
                }
            }
        }
        object StartAddressSelector: AddressTarget("start_address") {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StartAddressSelector) return false

                return true
            }

            override fun hashCode(): Int {
                return -1728600428
            }

            override fun toString(): String {
                return "StartAddress"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<StartAddressSelector> = object : Parcelable.Creator<StartAddressSelector> {

                override fun createFromParcel(parcel: Parcel): StartAddressSelector {
                    parcel.readInt()
                    return StartAddressSelector
                }

                override fun newArray(size: Int): Array<StartAddressSelector?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    /**
     * Embeds the selector's toString; for example, AddressSelector with limit 5 prints
     * AddressExpand(nameValue=Address, limit=5).
     */
    override fun toString(): String {
        return "AddressExpand(nameValue=$nameValue, limit=$limit)"
    }

    override fun contains(expand: Expand): Boolean {
        return super.contains(expand)
    }

    override fun collectPaths(case: String, branch: Expand, collect: ArrayList<String>) {
        super.collectPaths(case, branch, collect)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nameValue,flags)
        // 0 marks a missing limit, otherwise 1 is written before the limit itself
        parcel.writeInt(
            this.limit?.let {
                // This writeInt runs while the argument of the outer writeInt is still being
                // evaluated, so the marker lands before the limit: limit 5 yields the ints 1 then
                // 5, and null yields a single 0.
                parcel.writeInt(1)
                this.limit
            }?:0
        )
    }

    companion object CREATOR : Parcelable.Creator<AddressExpand> {
        override fun createFromParcel(parcel: Parcel): AddressExpand {
            // Reads in write order: the selector, then the marker int, and only when the marker is
            // nonzero a second int as the limit. The !! throws if the selector slot holds null.
            return AddressExpand(
                parcel.readParcelable<AddressTarget>(AddressExpand::class.java.classLoader)!!,
                if(parcel.readInt()==0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AddressExpand?> {
            return arrayOfNulls(size)
        }
    }

}
