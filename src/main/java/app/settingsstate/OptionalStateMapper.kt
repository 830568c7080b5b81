/*
 * Maps the user's role to the PaymentPA settings sub-item: only a parent sees the optional text,
 * which comes from getText, while unknown and babysitter roles get it hidden and empty. Every
 * branch carries the same credit-card action with showCreditCardDialog false.
 */
package app.settingsstate

import app.account.RoleType
import app.dialog7.DialogAction
import app.model.Role
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

abstract class OptionalStateMapper {

    fun mapState(role: Role?) : SettingsItem.PaymentPA {
        // Used as an expression with no else, so these three branches must cover every RoleType; a
        // new case has to be added here to compile.
        return when (RoleType.from(role)) {
            RoleType.Unknown -> SettingsItem.PaymentPaSubItem(
                optionalDisplay = Display.HIDDEN,
                optionalText = "",
                action = DialogAction.CreditCardGeneration(showCreditCardDialog = false)
            )

            RoleType.Babysitter -> SettingsItem.PaymentPaSubItem(
                optionalDisplay = Display.HIDDEN,
                optionalText = "",
                action = DialogAction.CreditCardGeneration(showCreditCardDialog = false)
            )

            RoleType.Parent -> SettingsItem.PaymentPaSubItem(
                optionalDisplay = Display.VISIBLE,
                optionalText = getText(),
                action = DialogAction.CreditCardGeneration(showCreditCardDialog = false)
            )
        }
    }

    /**
     * Called only in the Parent branch, so other roles never read the text.
     */
    abstract fun getText() : String
}
