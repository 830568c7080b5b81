/*
 * Maps the user's role to the PaymentBS settings sub-item: only a babysitter sees the text from
 * getText, while unknown and parent roles get it hidden and empty. All three branches use the same
 * BankAccountFromOther action, so the role changes only the text and its display.
 */
package app.settingsstate

import app.account.RoleType
import app.dialog7.DialogAction
import app.model.Role
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

abstract class TextStateMapper {

    fun mapState(role: Role?) : SettingsItem.PaymentBS {
        // Used as an expression with no else, so these three branches must cover every RoleType; a
        // new case has to be added here to compile.
        return when (RoleType.from(role)) {
            RoleType.Unknown -> SettingsItem.PaymentBsSubItem(
                textContentDisplay = Display.HIDDEN,
                textContentText = "",
                action = DialogAction.BankAccountFromDialog.BankAccountFromOther
            )

            RoleType.Babysitter -> SettingsItem.PaymentBsSubItem(
                textContentDisplay = Display.VISIBLE,
                textContentText = getText(),
                action = DialogAction.BankAccountFromDialog.BankAccountFromOther
            )

            RoleType.Parent -> SettingsItem.PaymentBsSubItem(
                textContentDisplay = Display.HIDDEN,
                textContentText = "",
                action = DialogAction.BankAccountFromDialog.BankAccountFromOther
            )
        }
    }

    /**
     * Called only in the Babysitter branch, so other roles never read the text.
     */
    abstract fun getText() : String
}
