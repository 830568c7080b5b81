/*
 * Carries a hunt search text and a page size as a Parcelable query, and derives its path and
 * pagination from them on each read. Its expand stays null, because the class never assigns
 * expandValue.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.FrontSourceExpand
import paging.Pagination

data class HuntGetParams(
    val q: String, val limit: Int = 10
) : ConfigMultiSource, Parcelable {

    /** The search text, under the name the hunt getters read. */
    val query: String get() = q

    override fun toString(): String =
        "HuntRepositoryConfig.GetParams(q='$q')"

    /**
     * The text goes into the key unchanged; for example, q "cat" gives "hunts_cat".
     */
    override val path: String
        get() = "hunts_${q}"

    /**
     * No cursor is set here, only the limit.
     */
    override val pagination: Pagination
        get() = Pagination(
            limit = limit
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only q and limit are written, so expandValue is not carried through the parcel.
        out.writeString(q)
        out.writeInt(limit)
    }

    companion object CREATOR : Parcelable.Creator<HuntGetParams> {
        override fun createFromParcel(parcel: Parcel): HuntGetParams {
            return HuntGetParams(
                parcel.readString()!!, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HuntGetParams?> {
            return arrayOfNulls(size)
        }
    }

    private var expandValue: FrontSourceExpand? = null
    override val expand: FrontSourceExpand?
        get() {
            return expandValue
        }

}
