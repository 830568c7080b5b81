/*
 * Wraps one community list entry's common data so the list can compare, hash and pass it through
 * an Android Parcel. The nested creator rebuilds it from the same single field that writeToParcel
 * writes.
 */
package communityitem

import android.os.Parcel
import android.os.Parcelable
import feature.community.item.CommunityDataItem
import app.community.CommunityListItemUserCommonDataUI as CommunityListItem

class CommunityListItemUserInfo(
    override val commonDataUI: CommunityListItem,
) : CommunityDataItem(commonDataUI) {

    override val subtitle =
        "community_list_item_user_info_${commonDataUI.userId}"

    fun withCommonData(commonDataUI: CommunityListItem) =
        CommunityListItemUserInfo(commonDataUI)

    override fun describeContents() = 0
    /**
     * Equality and hashCode both rest only on commonDataUI, so two wrappers with equal common data
     * count as the same item.
     */
    override fun equals(
        other: Any?,
    ) = when {
        this === other -> true
        other !is CommunityListItemUserInfo -> false
        commonDataUI != other.commonDataUI -> false
        else -> true
    }
    override fun hashCode() = commonDataUI.hashCode()
    override fun toString() = "CommunityListItemUserInfoDataUI(commonDataUI=$commonDataUI)"
    override fun writeToParcel(
        out: Parcel, flags: Int,
    ) = out.run {
        // This is the only field written, so createFromParcel reads exactly one Parcelable back; a
        // null read throws at the !!.
        writeParcelable(commonDataUI, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = CommunityListItemUserInfoCreator()
    }
    class CommunityListItemUserInfoCreator : Parcelable.Creator<CommunityListItemUserInfo> {
        override fun createFromParcel(
            parcel: Parcel
        ): CommunityListItemUserInfo = CommunityListItemUserInfo(
            commonDataUI = parcel.readParcelable(CommunityListItemUserInfo::class.java.classLoader)!!,
        )
        override fun newArray(size: Int): Array<CommunityListItemUserInfo?> =
            Array(size) { null }
    }
}
