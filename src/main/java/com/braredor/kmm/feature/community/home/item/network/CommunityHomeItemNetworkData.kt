/*
 * Holds the resolved display state of the network card, with address book, facebook and enterprise
 * sections that each carry a title, button text, visibility values and a DialogAction target.
 * Equality, hashing and toString are written by hand over all nineteen constructor values, so two
 * items built from the same input compare equal. The item travels in an Android Parcel:
 * writeToParcel writes the values in a fixed order, and NetworkDataCreator reads them back in that
 * same order. Display values are written as enum names and rebuilt with enumValueOf. The nullable
 * UIStatus is written after an int presence flag.
 */
package com.braredor.kmm.feature.community.home.item.network

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus

/**
 * Every value is fixed at construction and only the status may be null, so an instance never
 * changes after it is built or restored from a parcel.
 */
class CommunityHomeItemNetworkData(
    val addressBookTitleText: String,
    val addressBookButtonDisplay: Display,
    val addressBookButtonText: String,
    val addressBookShowDisplay: Display,
    val addressBookRoad: DialogAction,
    val facebookTitleText: String,
    val facebookButtonDisplay: Display,
    val facebookButtonText: String,
    val facebookButtonUIStatus: UIStatus?,
    val facebookProgressDisplay: Display,
    val facebookShowDisplay: Display,
    val facebookRoad: DialogAction,
    val enterpriseDividerDisplay: Display,
    val enterpriseDisplay: Display,
    val enterpriseTitleText: String,
    val enterpriseButtonDisplay: Display,
    val enterpriseButtonText: String,
    val enterpriseShowDisplay: Display,
    val enterpriseRoad: DialogAction
) : CommunityHomeItem() {

    /**
     * The same constant for every instance, so it plays no part in equals or hashCode.
     */
    override val subtitle: String = "community_home_item_network"

    /**
     * Compares all nineteen values in declaration order and returns at the first mismatch, so two
     * items that differ only in enterpriseRoad are unequal; != on the nullable status treats two
     * nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityHomeItemNetworkData) return false

        if (addressBookTitleText != other.addressBookTitleText) return false
        if (addressBookButtonDisplay != other.addressBookButtonDisplay) return false
        if (addressBookButtonText != other.addressBookButtonText) return false
        if (addressBookShowDisplay != other.addressBookShowDisplay) return false
        if (addressBookRoad != other.addressBookRoad) return false
        if (facebookTitleText != other.facebookTitleText) return false
        if (facebookButtonDisplay != other.facebookButtonDisplay) return false
        if (facebookButtonText != other.facebookButtonText) return false
        if (facebookButtonUIStatus != other.facebookButtonUIStatus) return false
        if (facebookProgressDisplay != other.facebookProgressDisplay) return false
        if (facebookShowDisplay != other.facebookShowDisplay) return false
        if (facebookRoad != other.facebookRoad) return false
        if (enterpriseDividerDisplay != other.enterpriseDividerDisplay) return false
        if (enterpriseDisplay != other.enterpriseDisplay) return false
        if (enterpriseTitleText != other.enterpriseTitleText) return false
        if (enterpriseButtonDisplay != other.enterpriseButtonDisplay) return false
        if (enterpriseButtonText != other.enterpriseButtonText) return false
        if (enterpriseShowDisplay != other.enterpriseShowDisplay) return false
        if (enterpriseRoad != other.enterpriseRoad) return false

        return true
    }

    /**
     * Uses the usual 31-times fold over the same nineteen values that equals checks, which keeps
     * equal items at equal hashes; a null status adds 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = addressBookTitleText.hashCode()
        result = 31 * result + addressBookButtonDisplay.hashCode()
        result = 31 * result + addressBookButtonText.hashCode()
        result = 31 * result + addressBookShowDisplay.hashCode()
        result = 31 * result + addressBookRoad.hashCode()
        result = 31 * result + facebookTitleText.hashCode()
        result = 31 * result + facebookButtonDisplay.hashCode()
        result = 31 * result + facebookButtonText.hashCode()
        result = 31 * result + (facebookButtonUIStatus?.hashCode() ?: 0)
        result = 31 * result + facebookProgressDisplay.hashCode()
        result = 31 * result + facebookShowDisplay.hashCode()
        result = 31 * result + facebookRoad.hashCode()
        result = 31 * result + enterpriseDividerDisplay.hashCode()
        result = 31 * result + enterpriseDisplay.hashCode()
        result = 31 * result + enterpriseTitleText.hashCode()
        result = 31 * result + enterpriseButtonDisplay.hashCode()
        result = 31 * result + enterpriseButtonText.hashCode()
        result = 31 * result + enterpriseShowDisplay.hashCode()
        result = 31 * result + enterpriseRoad.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunityHomeItemNetworkDataUI(" +
                "addressBookTitleText=$addressBookTitleText, " +
                "addressBookButtonDisplay=$addressBookButtonDisplay, " +
                "addressBookButtonText=$addressBookButtonText, " +
                "addressBookShowDisplay=$addressBookShowDisplay, " +
                "addressBookRoad=$addressBookRoad, " +
                "facebookTitleText=$facebookTitleText, " +
                "facebookButtonDisplay=$facebookButtonDisplay, " +
                "facebookButtonText=$facebookButtonText, " +
                "facebookButtonUIStatus=$facebookButtonUIStatus, " +
                "facebookProgressDisplay=$facebookProgressDisplay, " +
                "facebookShowDisplay=$facebookShowDisplay, " +
                "facebookRoad=$facebookRoad, " +
                "enterpriseDividerDisplay=$enterpriseDividerDisplay, " +
                "enterpriseDisplay=$enterpriseDisplay, " +
                "enterpriseTitleText=$enterpriseTitleText, " +
                "enterpriseButtonDisplay=$enterpriseButtonDisplay, " +
                "enterpriseButtonText=$enterpriseButtonText, " +
                "enterpriseShowDisplay=$enterpriseShowDisplay, " +
                "enterpriseRoad=$enterpriseRoad" +
                ")"
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The order here is the only wire format: createFromParcel reads by position, so adding,
     * removing or reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressBookTitleText)
        // Writes the constant's name and not its ordinal, so reordering Display constants is
        // harmless, but renaming one makes enumValueOf throw IllegalArgumentException when an
        // older parcel is read.
        out.writeString(addressBookButtonDisplay.name)
        out.writeString(addressBookButtonText)
        out.writeString(addressBookShowDisplay.name)
        // writeParcelable also records the concrete class, and the reader resolves it with this
        // class's class loader.
        out.writeParcelable(addressBookRoad, flags)
        out.writeString(facebookTitleText)
        out.writeString(facebookButtonDisplay.name)
        out.writeString(facebookButtonText)
        // Presence flag for the nullable status, followed by the status itself
        if (facebookButtonUIStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The status writes itself inline and not through writeParcelable, so the reader must
            // call UIStatus.CREATOR directly after reading the flag.
            facebookButtonUIStatus.writeToParcel(out, flags)
        }
        out.writeString(facebookProgressDisplay.name)
        out.writeString(facebookShowDisplay.name)
        out.writeParcelable(facebookRoad, flags)
        out.writeString(enterpriseDividerDisplay.name)
        out.writeString(enterpriseDisplay.name)
        out.writeString(enterpriseTitleText)
        out.writeString(enterpriseButtonDisplay.name)
        out.writeString(enterpriseButtonText)
        out.writeString(enterpriseShowDisplay.name)
        out.writeParcelable(enterpriseRoad, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommunityHomeItemNetworkData> = NetworkDataCreator()
    }

    /**
     * Rebuilds items from parcels and sizes arrays for them; it is reached through CREATOR.
     */
    class NetworkDataCreator: Parcelable.Creator<CommunityHomeItemNetworkData> {
        override fun createFromParcel(parcel: Parcel): CommunityHomeItemNetworkData {
            // Reads in exactly the write order, and each enumValueOf infers its enum type from the
            // constructor slot it fills. A null string or parcelable throws through !!. Example:
            // if the flag int reads 1, the status is read next, before facebookProgressDisplay.
            return CommunityHomeItemNetworkData(
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readParcelable(CommunityHomeItemNetworkData::class.java.classLoader)!!,
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else UIStatus.CREATOR.createFromParcel(parcel),
                enumValueOf(parcel.readString()!!),
                enumValueOf(parcel.readString()!!),
                parcel.readParcelable(CommunityHomeItemNetworkData::class.java.classLoader)!!,
                enumValueOf(parcel.readString()!!),
                enumValueOf(parcel.readString()!!),
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readParcelable(CommunityHomeItemNetworkData::class.java.classLoader)!!
            )
        }

        /**
         * Array slots start as null; the framework fills them as it reads items.
         */
        override fun newArray(size: Int): Array<CommunityHomeItemNetworkData?> = arrayOfNulls(size)
    }
}
