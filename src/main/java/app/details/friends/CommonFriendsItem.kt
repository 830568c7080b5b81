/*
 * Pairs common friends relation data with a community list action, so the item can serve as both a
 * user and an application details item and can be parcelled. Equality and hashing use both fields.
 * writeToParcel lets each field write itself in turn, and CommonFriendsCreator reads them back in
 * the same order through each field's own creator.
 */
package app.details.friends

import android.os.Parcel
import android.os.Parcelable
import app.dialog7.DialogAction
import app.relation.DetailsUserItemRelationDataUI
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import kotlinx.parcelize.parcelableCreator

class CommonFriendsItem(
    val detailsRelationsDataUI: DetailsUserItemRelationDataUI,
    val road: DialogAction.CommunityList
) : UserDetailsItem,
    ApplicationDetailsItem,
    Parcelable {

    /**
     * This is a fixed key string shared by every instance.
     */
    override val subtitle = "user_details_item_common_friends"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonFriendsItem) return false

        if (detailsRelationsDataUI != other.detailsRelationsDataUI) return false
        if (road != other.road) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the usual 31 multiplier, consistent with equals because
        // both use the same two fields.
        var result = detailsRelationsDataUI.hashCode()
        result = 31 * result + road.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsUserItemRelationCommonFriendsDataUI(detailsRelationsDataUI=$detailsRelationsDataUI, road=$road)"
    }

    /**
     * No length or type markers are written, so this order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        detailsRelationsDataUI.writeToParcel(dest, flags)
        road.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = CommonFriendsCreator()
    }

    class CommonFriendsCreator : Parcelable.Creator<CommonFriendsItem> {
        override fun createFromParcel(source: Parcel): CommonFriendsItem {
            return CommonFriendsItem(
                parcelableCreator<DetailsUserItemRelationDataUI>().createFromParcel(source),
                DialogAction.CommunityList.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<CommonFriendsItem?> {
            return arrayOfNulls(size)
        }
    }
}
