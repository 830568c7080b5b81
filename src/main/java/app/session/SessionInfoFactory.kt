/*
 * Builds the diagnostic payloads attached to mail actions from the current device and user state.
 * Every create method reads the four managers again on each call, so results reflect state at call
 * time and nothing is cached. All eight methods fill the same four fields and differ only in which
 * DialogAction.MailAction type they return. No call order is required.
 */
package app.session

import app.dialog7.DialogAction
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceOSManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager

/**
 * The managers are held privately and used only as read sources by the create methods.
 */
abstract class SessionInfoFactory(
    private val deviceAppManager: DeviceAppManager,
    private val deviceOSManager: DeviceOSManager,
    private val userBasicManager: UserBasicManager,
    private val userRoleManager: UserRoleManager,
) {

    /**
     * deviceOSName keeps just the first character of osName, uppercased: "android" gives "A", and
     * an empty name gives "?". userId maps both null and 0 to -1, so 42 stays 42 but 0 becomes -1.
     */
    fun createStatusInfo() = DialogAction.MailAction.BanSource(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

    fun createLabelInfo() = DialogAction.MailAction.DeleteSource(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

    fun createDetailInfo() = DialogAction.MailAction.DuplicateSource(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

    fun createHeaderInfo() = DialogAction.MailAction.InfoLockedSource(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

    fun createFooterInfo() = DialogAction.MailAction.ReviewSource(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

    fun createBannerInfo() = DialogAction.MailAction.SettingsSource(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

    fun createBadgeInfo() = DialogAction.MailAction.UnderSixteenSource(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

    /**
     * Fills the same four fields, but the result type is MailFromUpkeep rather than a Source type.
     */
    fun createTileInfo() = DialogAction.MailAction.MailFromUpkeep(
        deviceOSName = deviceOSManager.osName.firstOrNull()?.uppercase() ?: "?",
        appVersion = deviceAppManager.appVersion,
        userRole = userRoleManager.currentUser,
        userId = userBasicManager.userId?.takeIf { it != 0 } ?: -1,
    )

}
