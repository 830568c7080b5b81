/*
 * Builds the enterprise settings sub-item from a role and leaves the title text to subclasses
 * through getTitle.
 */
package app.toolbar

import app.account.RoleType
import app.dialog7.DialogAction
import app.model.Role
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

abstract class ToolbarVisibility {
    abstract fun getTitle(): String

    // The item is only shown to parents
    fun toState(role: Role?): SettingsItem.Enterprise {
        return when (RoleType.fromRole(role)) {
            RoleType.Parent -> SettingsItem.EnterpriseSubItem(
                display = Display.VISIBLE,
                text = getTitle(),
                action = DialogAction.EnterpriseDetails
            )
            // Babysitter and Unknown both hide the item with empty text, so getTitle is never
            // called for them; the action is the same in both branches.
            RoleType.Babysitter, RoleType.Unknown -> SettingsItem.EnterpriseSubItem(
                display = Display.HIDDEN,
                text = "",
                action = DialogAction.EnterpriseDetails
            )
        }
    }
}
