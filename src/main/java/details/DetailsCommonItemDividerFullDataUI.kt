/*
 * Parcelable divider row usable in user, sybebex and application details lists; its subtitle comes
 * from the divider id.
 */
package details

import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailsCommonItemDividerFullDataUI(
    val dividerId: String
) : UserDetailsItem,
    SybebexDetailsItem,
    ApplicationDetailsItem {

    /**
     * Divider id "top" gives "details_item_divider_full_top".
     */
    val fullId: String = "details_item_divider_full_$dividerId"

    override val subtitle: String get() = fullId

}
