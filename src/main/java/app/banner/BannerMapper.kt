/*
 * Maps the user's activity attributes to the discount banner in settings: parents see it with text
 * from the subclass, while babysitters and unknown roles get it hidden with empty text. Both cases
 * carry the same discount store action.
 */
package app.banner

import app.account.RoleType
import app.dialog7.DialogAction
import app.model.ActivityAttributes
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

abstract class BannerMapper {

    /**
     * A null attributes value goes straight to RoleType.fromAttributes; getBannerText is called
     * only for parents.
     */
    fun toBannerState(activityAttributes: ActivityAttributes?): SettingsItem.Discount {
        return when (RoleType.fromAttributes(activityAttributes)) {
            RoleType.Parent -> {
                SettingsItem.DiscountSubItem(
                    display = Display.VISIBLE,
                    text = getBannerText(),
                    dialogAction = DialogAction.DiscountRoad.DiscountStoreRoad(null)
                )
            }
            RoleType.Babysitter, RoleType.Unknown -> {
                SettingsItem.DiscountSubItem(
                    display = Display.HIDDEN,
                    text = "",
                    dialogAction = DialogAction.DiscountRoad.DiscountStoreRoad(null)
                )
            }
        }
    }

    abstract fun getBannerText(): String
}
