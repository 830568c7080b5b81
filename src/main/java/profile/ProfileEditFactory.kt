package profile

import app.dialog7.DialogAction
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.visibilityOf

/**
 * The settings row that opens the profile editor; shown while a user is signed in (a user id is
 * known). Subclasses supply the title.
 */
abstract class ProfileEditFactory {
    abstract fun getTitle(): String

    fun buildSection(userId: Int?): SettingsItem.ProfileEdit =
        SettingsItem.ProfileEdit((userId != null).visibilityOf(), if (userId != null) getTitle() else "", DialogAction.EditProfile)
}

/**
 * The settings row that shows the signed-in user's own profile, opened on that user's id; hidden
 * without a user id. Subclasses supply the title.
 */
abstract class ProfileShowFactory {
    abstract fun getTitle(): String

    fun buildSection(userId: Int?): SettingsItem.ProfileShow =
        SettingsItem.ProfileShow(
            (userId != null).visibilityOf(),
            if (userId != null) getTitle() else "",
            userId?.let { DialogAction.UserDetailsDialogTag(it) }
        )
}
