/*
 * Holds the request parameters for creating, deleting and updating a child record, each as a value
 * that can travel through an Android Parcel. ChildPostParams and ChildPutParams carry a name, an
 * optional birthday and an optional byte payload together with a FrontSourceExpand. DeleteParams
 * carries only two ids. Each type writes its fields in writeToParcel and reads them back through
 * its CREATOR in the same order, so the two sides must change together. equals and hashCode are
 * written by hand so that the byte payload compares by content rather than by array identity.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.LocalDateTime
import app.expand.ChildExpand
import app.expand.FrontSourceExpand
import app.fetch.ItemIdentified
import parceler.DateTimeParcelizer

object ChildRepositoryConfig {

    private val expandAll = FrontSourceExpand(ChildExpand, ChildExpand)
    /**
     * expandDefault and expandCurrent both point at the same expandAll object, so the default
     * expand of ChildPostParams and of ChildPutParams is one shared instance.
     */
    val expandDefault = expandAll
    val expandCurrent = expandDefault

    data class ChildPostParams(
        val userId: Int,
        val name: String,
        val birthday: LocalDateTime?,
        val payload: ByteArray?,
        override val expand: FrontSourceExpand = expandDefault
    ) : ConfigBase {

        /**
         * Kotlin arrays compare by identity, so payload is checked with contentEquals instead. Two
         * separate arrays holding 1, 2 count as equal, and a null payload matches only another
         * null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildPostParams) return false

            if (userId != other.userId) return false
            if (name != other.name) return false
            if (birthday != other.birthday) return false
            if (payload != null) {
                if (other.payload == null) return false
                if (!payload.contentEquals(other.payload)) return false
            } else if (other.payload != null) return false
            if (expand != other.expand) return false

            return true
        }

        /**
         * Fields are mixed in the same order as equals, using the 31 multiplier. contentHashCode
         * is used for payload, and 0 stands in for a null birthday or payload, so objects that are
         * equal by content also hash alike.
         */
        override fun hashCode(): Int {
            var res = userId
            res = 31 * res + name.hashCode()
            res = 31 * res + (birthday?.hashCode() ?: 0)
            res = 31 * res + (payload?.contentHashCode() ?: 0)
            res = 31 * res + expand.hashCode()
            return res
        }

        /**
         * payload and expand are left out of the text.
         */
        override fun toString(): String {
            return "ChildRepositoryConfig.PostParams2(userId=$userId, name='$name', birthday=$birthday)"
        }

        override fun describeContents(): Int = 0

        /**
         * The write order here must match the constructor argument order in
         * ChildPostParamsCreator. writeByteArray with a null payload writes a marker that
         * createByteArray turns back into null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.userId)
            out.writeString(this.name)
            DateTimeParcelizer.write(this.birthday, out, flags)
            out.writeByteArray(this.payload)
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChildPostParams> = ChildPostParamsCreator()
        }

        class ChildPostParamsCreator : Parcelable.Creator<ChildPostParams> {
            override fun createFromParcel(parcel: Parcel): ChildPostParams {
                // readString()!! relies on name having been written non-null, which holds because
                // name is a non-null String. The expand is read last because it was written last.
                return ChildPostParams(
                    parcel.readInt(),
                    parcel.readString()!!,
                    DateTimeParcelizer.read(parcel),
                    parcel.createByteArray(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ChildPostParams?> = arrayOfNulls(size)
        }
    }

    class DeleteParams(val userId: Int, val childId: Int) :
        ConfigEntry,
        ItemIdentified {

        /**
         * DeleteParams carries no expand and reports null here.
         */
        override val value: FrontSourceExpand? = null

        override fun toString(): String =
            "ChildRepositoryConfig.DeleteParams(userId=$userId, childId=$childId)"

        /**
         * The id is built from childId alone, so childId 5 gives delete_child_5. Two objects that
         * differ only in userId therefore share an itemId, although equals treats them as
         * different.
         */
        override val itemId: String
            get() = "delete_child_$childId"

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteParams) return false

            if (this.userId != other.userId) return false
            if (this.childId != other.childId) return false

            return true
        }

        /**
         * Int.hashCode returns the int itself, so userId 2 and childId 5 give 31 * 2 + 5 = 67.
         */
        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + childId.hashCode()
            return result
        }

        /**
         * userId is written before childId, the same order in which DeleteParamsCreator reads them
         * back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.userId)
            out.writeInt(this.childId)
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<DeleteParams> = DeleteParamsCreator()
        }

        class DeleteParamsCreator : android.os.Parcelable.Creator<DeleteParams> {
            override fun createFromParcel(parcel: Parcel): DeleteParams =
                DeleteParams(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<DeleteParams?> = arrayOfNulls(size)
        }
    }

    /**
     * Has the same fields as ChildPostParams with childId added first. Its default expand is
     * expandCurrent, which is the same object as expandDefault.
     */
    data class ChildPutParams(
        val childId: Int,
        val userId: Int,
        val name: String,
        val birthday: LocalDateTime?,
        val payload: ByteArray?,
        override val expand: FrontSourceExpand = expandCurrent
    ) : ConfigBase {

        /**
         * Uses the same content comparison of payload as ChildPostParams, with childId checked as
         * well.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildPutParams) return false

            if (childId != other.childId) return false
            if (userId != other.userId) return false
            if (name != other.name) return false
            if (birthday != other.birthday) return false
            if (payload != null) {
                if (other.payload == null) return false
                if (!payload.contentEquals(other.payload)) return false
            } else if (other.payload != null) return false
            if (expand != other.expand) return false

            return true
        }

        /**
         * childId seeds the hash and userId is mixed in next, so childId 3 and userId 4 start at
         * 31 * 3 + 4 = 97.
         */
        override fun hashCode(): Int {
            var result = childId
            result = 31 * result + userId
            result = 31 * result + name.hashCode()
            result = 31 * result + (birthday?.hashCode() ?: 0)
            result = 31 * result + (payload?.contentHashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun toString(): String {
            return "ChildRepositoryConfig.PutParams2(childId=$childId, userId=$userId, name='$name', birthday=$birthday)"
        }

        override fun describeContents(): Int = 0

        /**
         * childId is written before userId, and ChildPutParamsCreator must read the two ints in
         * that same order. Both are plain ints, so a swapped order would go unnoticed.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.childId)
            out.writeInt(this.userId)
            out.writeString(this.name)
            DateTimeParcelizer.write(this.birthday, out, flags)
            out.writeByteArray(this.payload)
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChildPutParams> = ChildPutParamsCreator()
        }

        class ChildPutParamsCreator : Parcelable.Creator<ChildPutParams> {
            override fun createFromParcel(parcel: Parcel): ChildPutParams {
                return ChildPutParams(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    DateTimeParcelizer.read(parcel),
                    parcel.createByteArray(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ChildPutParams?> = arrayOfNulls(size)
        }
    }
}
