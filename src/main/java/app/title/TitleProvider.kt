package app.title

import app.dialog7.DialogAction
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

/**
 * The logout item of the settings' last card: always shown, with the title a subclass reads from
 * resources, and opening the logout confirmation.
 */
abstract class TitleProvider {
    abstract val title: String

    fun create(): SettingsItem.Logout = SettingsItem.Logout(Display.VISIBLE, title, DialogAction.LogoutDialog)
}

/** The name the logout card section takes it by. */
typealias CardLogoutFactory = TitleProvider
