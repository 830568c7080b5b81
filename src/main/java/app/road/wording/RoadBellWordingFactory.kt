package app.road.wording

import app.account.RoleType
import app.dialog7.DialogAction.ChatStatus
import app.model.Role
import app.road.bell.BellNotification
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class RoadBellWordingFactory {

    /**
     * Every part is shown, the illustration is always the bell, and neither action nor close is
     * clickable.
     */
    fun createBellNotification(road: ChatStatus, role: Role?): BellNotification {

        // The role is converted to a RoleType before the wording lookup.
        val wording = getWording(road, RoleType.fromRole(role))

        val commonInfoDataUI = CommonInfoDataUI(
            displayTitle = Display.VISIBLE,
            title = wording.contentTitleText,
            displaySubtitle = Display.VISIBLE,
            subtitle = wording.contentSubtitleText,
            displayIllus = Display.VISIBLE,
            illustration = Illustration.ILLU_BELL,
            displayAction = Display.VISIBLE,
            actionLabel = wording.contentButtonText,
            displayClose = Display.VISIBLE,
            isClickableAction = false,
            isClickableClose = false,
        )

        return BellNotification(commonInfoDataUI)
    }

    /**
     * Supplies the title, subtitle and button label for the given status and role type.
     */
    abstract fun getWording(road: ChatStatus, roleType: RoleType): Wording

    data class Wording(
        val contentTitleText: String,
        val contentSubtitleText: String,
        val contentButtonText: String
    )
}
