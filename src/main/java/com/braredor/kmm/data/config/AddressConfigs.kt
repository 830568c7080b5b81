/*
 * Holds the request parameters for address operations as Parcelable value objects, one class per
 * operation, most of them carrying the FrontSourceExpand that chooses which related data a
 * response includes. Every expand default refers to one shared instance, built from
 * StartAddressSelector as both front and source, so parameters created without an explicit expand
 * hold the same expand. Each class writes its fields to a Parcel in a fixed order, and its CREATOR
 * reads them back in that same order, so adding or reordering a field means changing both sides
 * together. The get and delete parameters also expose a string item id derived from the address
 * id.
 */
package com.braredor.kmm.data.config

import app.expand.AddressExpand
import app.expand.FrontSourceExpand
import app.fetch.ItemIdentified
import app.model.User
import paging.Pagination

object AddressConfigs {
    /**
     * Built once when the object initializes; the same selector value is wrapped as both the front
     * and the source expand.
     */
    private val baseExpand = AddressExpand.AddressTarget.StartAddressSelector.let {
        FrontSourceExpand(
            front = AddressExpand(it),
            source = AddressExpand(it),
        )
    }

    /**
     * The four public expands all refer to baseExpand, so changing how baseExpand is built changes
     * the default of every params class at once.
     */
    val getAddressExpand = baseExpand
    val getExpand = baseExpand
    val postExpand = baseExpand
    val putCurrentExpand = baseExpand

    /**
     * Parameters for fetching one address; as a ConfigTracked it also reports an item id alongside
     * its expand.
     */
    class GetAddressParams(
        val addressId: Int,
        override val expand: FrontSourceExpand = getAddressExpand
    ) : ConfigTracked {
        /**
         * For addressId 12 this yields get_address_12; the id depends only on addressId, so two
         * requests for the same address with different expands share it.
         */
        override val itemId: String get() = "get_address_$addressId"

        override val value: FrontSourceExpand? get() {
            return expand
        }

        override fun describeContents() = 0

        /**
         * Equality covers both constructor fields, the same fields hashCode combines, so equal
         * instances always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetAddressParams) return false
            if (addressId != other.addressId) return false
            if (expand != other.expand) return false
            return true
        }

        /**
         * For addressId 2 the result is 62 plus the expand's hash code.
         */
        override fun hashCode(): Int {
            var result = addressId
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun toString(): String {
            return "GetParam(addressId=$addressId, expand=$expand)"
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            // The write order here must match the read order in createFromParcel: the int first,
            // then the expand's own fields.
            out.writeInt(addressId)
            expand.writeToParcel(out, flags)
        }

        companion object CREATOR :
            android.os.Parcelable.Creator<GetAddressParams> {
            override fun createFromParcel(
                parcel: android.os.Parcel?
            ): GetAddressParams {
                // A null parcel throws NullPointerException at the !! before anything is read;
                // arguments evaluate left to right, so the int is read before the expand, as it
                // was written.
                return GetAddressParams(
                    parcel!!.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(
                size: Int
            ): Array<GetAddressParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parameters for marking an address as current; unlike GetAddressParams it exposes no item id.
     */
    class PutCurrentParams(
        val addressId: Int,
        override val expand: FrontSourceExpand = putCurrentExpand
    ) : ConfigBase {
        override val value: FrontSourceExpand? get() {
            return expand
        }

        /**
         * The string omits expand, so two unequal instances can print the same text.
         */
        override fun toString(): String {
            return "AddressRepositoryConfig.PutCurrentParams(addressId=$addressId)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PutCurrentParams) return false
            if (addressId != other.addressId) return false
            if (expand != other.expand) return false
            return true
        }

        override fun hashCode(): Int {
            var result = addressId
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            // Same layout as GetAddressParams: addressId, then the expand, read back in that order
            // below.
            out.writeInt(addressId)
            expand.writeToParcel(out, flags)
        }

        companion object CREATOR :
            android.os.Parcelable.Creator<PutCurrentParams> {
            override fun createFromParcel(
                parcel: android.os.Parcel?
            ): PutCurrentParams {
                return PutCurrentParams(
                    parcel!!.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(
                size: Int
            ): Array<PutCurrentParams?> {
                return arrayOfNulls(size)
            }
        }

    }


    /**
     * Parameters for one page of a user's address list; limit defaults to 20, and a null
     * startingAfter leaves the pagination cursor unset.
     */
    class GetParams(
        val userId: Int,
        val startingAfter: Int? = null,
        override val expand: FrontSourceExpand = getExpand,
        val limit: Int = 20,
    ) : ConfigMultiSource {
        /**
         * The key depends only on userId, so every page for a user shares it. startingAfter and
         * limit reach the request only through pagination.
         */
        override val path: String get() = User.addressesKey(userId)

        /**
         * A new Pagination is built on each read; startingAfter 40 becomes the string "40", and
         * null stays null.
         */
        override val pagination: Pagination? get() = Pagination(
            limit = limit,
            startingAfter = startingAfter?.toString()
        )

        override val value: FrontSourceExpand? get() {
            return expand
        }

        override fun toString(): String {
            return "AddressRepositoryConfig.GetParams(userId=$userId, startingAfter=$startingAfter)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Unlike path, equality includes startingAfter and limit, so every page is a distinct
         * params value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetParams) return false
            if (userId != other.userId) return false
            if (startingAfter != other.startingAfter) return false
            if (expand != other.expand) return false
            if (limit != other.limit) return false
            return true
        }

        /**
         * A null startingAfter hashes as 0, the same as startingAfter 0; equals still tells the
         * two apart, so this only produces a hash collision.
         */
        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + (startingAfter ?: 0)
            result = 31 * result + expand.hashCode()
            result = 31 * result + limit
            return result
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            // GetParams(7, null, e, 20) writes 7, 0, the fields of e, then 20; with startingAfter
            // 40 it writes 7, 1, 40, the fields of e, then 20.
            out.writeInt(userId)
            // Presence flag, followed by the value when present
            if (startingAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(startingAfter)
            }
            expand.writeToParcel(out, flags)
            out.writeInt(limit)
        }

        companion object CREATOR :
            android.os.Parcelable.Creator<GetParams> {
            override fun createFromParcel(
                parcel: android.os.Parcel?
            ): GetParams {
                // The second argument reads the presence flag and reads a value int only when the
                // flag is nonzero, consuming exactly what writeToParcel wrote in each case.
                return GetParams(
                    parcel!!.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                )
            }

            override fun newArray(
                size: Int
            ): Array<GetParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parameters for creating an address from a place id; the session token is part of equality,
     * hashing and the parcel.
     */
    class PostParams(
        val placeId: String,
        val isDefault: Boolean,
        val sessionToken: String,
        override val expand: FrontSourceExpand = postExpand,
    ) : ConfigBase {
        override val value: FrontSourceExpand? get() {
            return expand
        }

        /** The new address is made billing and current as it is made default. */
        val isActive: Boolean get() = isDefault

        override fun toString(): String {
            return "AddressRepositoryConfig.PostParams(placeId='$placeId', isDefault=$isDefault, sessionToken='$sessionToken')"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostParams) return false
            if (placeId != other.placeId) return false
            if (isDefault != other.isDefault) return false
            if (sessionToken != other.sessionToken) return false
            if (expand != other.expand) return false
            return true
        }

        override fun hashCode(): Int {
            var result = placeId.hashCode()
            result = 31 * result + isDefault.hashCode()
            result = 31 * result + sessionToken.hashCode()
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            out.writeString(placeId)
            // The boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            out.writeInt(if (isDefault) 1 else 0)
            out.writeString(sessionToken)
            expand.writeToParcel(out, flags)
        }

        companion object CREATOR :
            android.os.Parcelable.Creator<PostParams> {
            override fun createFromParcel(
                parcel: android.os.Parcel?
            ): PostParams {
                // readString()!! throws if either string slot holds null, because placeId and
                // sessionToken are non-null.
                return PostParams(
                    parcel!!.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(
                size: Int
            ): Array<PostParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parameters for updating an address's codes and floor; both may be null, and the default
     * expand is the same shared instance that PutCurrentParams uses.
     */
    class PutInfoParams(
        val addressId: Int,
        val codes: String?,
        val floor: String?,
        override val expand: FrontSourceExpand = putCurrentExpand
    ) : ConfigBase {
        override val value: FrontSourceExpand? get() {
            return expand
        }

        override fun toString(): String {
            return "AddressRepositoryConfig.PutInfoParams(addressId=$addressId, codes=$codes, floor=$floor)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PutInfoParams) return false
            if (addressId != other.addressId) return false
            if (codes != other.codes) return false
            if (floor != other.floor) return false
            if (expand != other.expand) return false
            return true
        }

        /**
         * A null codes or floor contributes 0 to the hash, consistent with equals treating two
         * nulls as equal.
         */
        override fun hashCode(): Int {
            var result = addressId
            result = 31 * result + (codes?.hashCode() ?: 0)
            result = 31 * result + (floor?.hashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            out.writeInt(addressId)
            // writeString accepts null and readString returns it, so null codes and floor
            // round-trip unchanged.
            out.writeString(codes)
            out.writeString(floor)
            expand.writeToParcel(out, flags)
        }

        companion object CREATOR :
            android.os.Parcelable.Creator<PutInfoParams> {
            override fun createFromParcel(
                parcel: android.os.Parcel?
            ): PutInfoParams {
                return PutInfoParams(
                    parcel!!.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(
                size: Int
            ): Array<PutInfoParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parameters for deleting one of a user's addresses; equality, hashing and parceling cover
     * only the two ids.
     */
    class DeleteParams(
        val userId: Int,
        val addressId: Int,
    ) : ConfigEntry, ItemIdentified {
        // Never assigned: delete requests carry no expand
        private var expand: FrontSourceExpand? = null

        override val value: FrontSourceExpand? get() = expand
        override fun toString(): String {
            return "AddressRepositoryConfig.DeleteParams(userId=$userId, addressId=$addressId)"
        }

        /**
         * For addressId 12 this yields delete_address_12, kept distinct from the get_address_ id
         * of the same address by its prefix.
         */
        override val itemId: String get() = "delete_address_$addressId"

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteParams) return false
            if (userId != other.userId) return false
            if (addressId != other.addressId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + addressId
            return result
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            // No expand is written, so the parcel holds exactly two ints, and createFromParcel
            // reads exactly two.
            out.writeInt(userId)
            out.writeInt(addressId)
        }

        companion object CREATOR : android.os.Parcelable.Creator<DeleteParams> {
            override fun createFromParcel(parcel: android.os.Parcel?): DeleteParams {
                return DeleteParams(parcel!!.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<DeleteParams?> {
                return arrayOfNulls(size)
            }

        }
    }
}
