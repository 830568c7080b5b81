/*
 * Holds the parameters for posting KYC pictures for a user: a required front picture, an optional
 * back picture, and an expand that defaults to KycExpand on both front and source. The object
 * moves through an Android Parcel, with writeToParcel and KycPostParamsCreator keeping the same
 * field order. Equality compares the picture bytes by content.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand
import app.expand.KycExpand

object KycRepositoryConfig {

    val defaultExpand = FrontSourceExpand(
        front = KycExpand,
        source = KycExpand
    )

    data class KycPostParams(
        val userId: Int,
        val frontPicture: ByteArray,
        val backPicture: ByteArray? = null,
        override val expand: FrontSourceExpand = defaultExpand,
        ) : ConfigBase {

        // frontPicture is never null, so it is compared with contentEquals directly. backPicture
        // matches only when both sides are null or both hold the same bytes.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KycPostParams) return false

            if (userId != other.userId) return false
            if (!frontPicture.contentEquals(other.frontPicture)) return false
            if (backPicture != null) {
                if (other.backPicture == null) return false
                if (!backPicture.contentEquals(other.backPicture)) return false
            } else if (other.backPicture != null) return false
            if (expand != other.expand) return false

            return true
        }

        // contentHashCode keeps the hash in line with the content equality above, and a null
        // backPicture adds 0.
        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + frontPicture.contentHashCode()
            result = 31 * result + (backPicture?.contentHashCode() ?: 0)
            result = 31 * result + expand.hashCode()
            return result
        }

        // Shows only userId and leaves the picture bytes and expand out.
        override fun toString(): String {
            return "KycRepositoryConfig.PostParams2(userId=$userId)"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.userId)
            out.writeByteArray(this.frontPicture)
            out.writeByteArray(this.backPicture)
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<KycPostParams> = KycPostParamsCreator()
        }

        class KycPostParamsCreator : Parcelable.Creator<KycPostParams> {
            override fun createFromParcel(parcel: Parcel): KycPostParams {
                // createByteArray()!! holds for the front picture because it is always written
                // from a non-null array. The back picture may come back null.
                return KycPostParams(
                    parcel.readInt(),
                    parcel.createByteArray()!!,
                    parcel.createByteArray(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<KycPostParams?> = arrayOfNulls(size)
        }
    }
}
