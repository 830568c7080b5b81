/*
 * Turns a chat status and an optional role into a bell notification. The base class converts the
 * role to a role type and asks the subclass for the wording. It then places that wording into
 * fully visible common info content with a bell illustration and refreshing disabled.
 */
package app.road.wording

import app.account.RoleType
import app.dialog7.DialogAction.ChatStatus
import app.model.Role
import app.road.bell.BellNotification
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class RoadBellWordingFactory {

    fun createBellNotification(road: ChatStatus, role: Role?): BellNotification {

        // RoleType.fromRole receives the role as given, possibly null, before the subclass picks
        // the wording.
        val wording = getWording(road, RoleType.fromRole(role))

        val commonInfoDataUI = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = wording.contentTitleText,
            titleDisplay = Display.VISIBLE,
            subtitleText = wording.contentSubtitleText,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = Illustration.ILLU_BELL,
            imageDisplay = Display.VISIBLE,
            buttonText = wording.contentButtonText,
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = false,
            isRefreshing = false,
        )

        return BellNotification(commonInfoDataUI)
    }

    abstract fun getWording(road: ChatStatus, roleType: RoleType): Wording

    data class Wording(
        val contentTitleText: String,
        val contentSubtitleText: String,
        val contentButtonText: String
    )
}
