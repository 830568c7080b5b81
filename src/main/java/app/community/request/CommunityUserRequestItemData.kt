/*
 * Holds a community request row's display data together with its post and delete parameters, and
 * makes the row Parcelable by hand. writeToParcel writes the three parts in a fixed order, and the
 * creator reads them back in that same order, so the two must change together.
 */
package app.community.request

import android.os.Parcel
import android.os.Parcelable
import app.community.CommunityListItemUserCommonDataUI as CommunityListItem
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import feature.community.item.CommunityDataItem

data class CommunityUserRequestItemData constructor(
    override val commonDataUI: CommunityListItem,
    val postParams: ElderelRepositoryConfig.PostElderelParams,
    val deleteParams: ElderelRepositoryConfig.DeletePendingElderelParams
) : CommunityDataItem(commonDataUI), Parcelable {

    /**
     * The subtitle is derived from the user id, so userId 7 gives
     * community_list_item_user_request_7.
     */
    override val subtitle: String get() = "community_list_item_user_request_${commonDataUI.userId}"

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CommunityListItemUserRequestDataUI(commonDataUI=$commonDataUI, postParams=$postParams, deleteParams=$deleteParams)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(commonDataUI, flags)
        dest.writeParcelable(postParams, flags)
        dest.writeParcelable(deleteParams, flags)
    }

    class CommunityUserRequestCreator : Parcelable.Creator<CommunityUserRequestItemData> {
        override fun createFromParcel(source: Parcel): CommunityUserRequestItemData {
            // Each read uses this class's class loader, and the !! makes a missing entry throw
            // instead of building a partial item.
            return CommunityUserRequestItemData(
                commonDataUI = source.readParcelable<CommunityListItem>(CommunityUserRequestItemData::class.java.classLoader)!!,
                postParams = source.readParcelable<ElderelRepositoryConfig.PostElderelParams>(CommunityUserRequestItemData::class.java.classLoader)!!,
                deleteParams = source.readParcelable<ElderelRepositoryConfig.DeletePendingElderelParams>(CommunityUserRequestItemData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CommunityUserRequestItemData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommunityUserRequestItemData> = CommunityUserRequestCreator()
    }

}
