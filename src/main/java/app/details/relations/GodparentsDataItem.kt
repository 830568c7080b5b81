/*
 * Parcelable details item that pairs built relation data with the community-list action it opens.
 * Equality, hashing and text output use only those two values.
 */
package app.details.relations

import app.dialog7.DialogAction
import app.relation.DetailsUserItemRelationDataUI
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class GodparentsDataItem(
    val detailsRelationsDataUI: DetailsUserItemRelationDataUI,
    val road: DialogAction.CommunityList
) : UserDetailsItem, ApplicationDetailsItem {

    /**
     * Left out of the parcel, so after unparceling it is set again to this fixed key rather than
     * restored.
     */
    @IgnoredOnParcel
    override val subtitle = "user_details_item_godparents"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GodparentsDataItem) return false

        // The subtitle is constant, so comparing the two constructor values is enough.
        if (detailsRelationsDataUI != other.detailsRelationsDataUI) return false
        if (road != other.road) return false
        return true
    }

    override fun hashCode(): Int {
        var result = detailsRelationsDataUI.hashCode()
        // Multiplying by 31 before adding keeps the order of the two values, so swapped pairs
        // rarely collide.
        result = 31 * result + road.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsUserItemRelationGodparentsDataUI(detailsRelationsDataUI=$detailsRelationsDataUI, road=$road)"
    }
}
