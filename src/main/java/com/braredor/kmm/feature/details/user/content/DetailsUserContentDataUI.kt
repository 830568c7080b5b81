/*
 * Bundles the error, list and loading parts of the user details content into one Parcelable value.
 * Equality and hashing cover all three parts in full, while hasChangesFrom looks only at each
 * part's layoutDisplay. The parcel form is the three parts written one after another, and CREATOR
 * must read them back in the same order.
 */
package com.braredor.kmm.feature.details.user.content

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.details.DetailsUserContentItem
import detailsload.DetailsUserContentLoadData
import ui.error.DetailsUserContentErrorData

class DetailsUserContentDataUI(
    val errorDataUI: DetailsUserContentErrorData,
    val listDataUI: DetailsUserContentItem,
    val loadDataUI: DetailsUserContentLoadData,
) : Parcelable {

    /**
     * True when any of the three layoutDisplay values differs from the other's. A null other makes
     * every right-hand side null, so it reports a change unless this object's displays are null
     * too. Two values can be unequal under equals yet show no change here, because texts and other
     * fields are ignored.
     */
    fun hasChangesFrom(other: DetailsUserContentDataUI?): Boolean =
        errorDataUI.infoDataUI.layoutDisplay != other?.errorDataUI?.infoDataUI?.layoutDisplay ||
            listDataUI.listDataUI.layoutDisplay != other?.listDataUI?.listDataUI?.layoutDisplay ||
            loadDataUI.loadDataUI.layoutDisplay != other?.loadDataUI?.loadDataUI?.layoutDisplay

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsUserContentDataUI) return false

        if (errorDataUI != other.errorDataUI) return false
        if (listDataUI != other.listDataUI) return false
        if (loadDataUI != other.loadDataUI) return false

        return true
    }

    /**
     * Mixes the same three parts that equals compares, so equal values hash alike.
     */
    override fun hashCode(): Int {
        var result = errorDataUI.hashCode()
        result = 31 * result + listDataUI.hashCode()
        result = 31 * result + loadDataUI.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsUserContentDataUI(errorDataUI=$errorDataUI, " +
            "listDataUI=$listDataUI, " +
            "loadDataUI=$loadDataUI)"
    }

    /**
     * The parts are written back to back with no tags, so this order (error, list, load) is the
     * format createFromParcel relies on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        errorDataUI.writeToParcel(out, flags)
        listDataUI.writeToParcel(out, flags)
        loadDataUI.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsUserContentDataUI> =
            object : Parcelable.Creator<DetailsUserContentDataUI> {
                // Reads the parts in the order writeToParcel wrote them; swapping any two would
                // hand one part's bytes to another part's creator.
                override fun createFromParcel(parcel: Parcel): DetailsUserContentDataUI =
                    DetailsUserContentDataUI(
                        parcelableCreator<DetailsUserContentErrorData>().createFromParcel(parcel),
                        parcelableCreator<DetailsUserContentItem>().createFromParcel(parcel),
                        parcelableCreator<DetailsUserContentLoadData>().createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<DetailsUserContentDataUI?> = arrayOfNulls(size)
            }
    }
}

/** The user details content, under the name the content model emits it. */
typealias UserContentData = DetailsUserContentDataUI
