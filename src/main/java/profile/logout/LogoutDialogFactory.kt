/*
 * Builds the logout dialog in one fixed layout and leaves only its texts to subclasses.
 * createDialog calls getWording once, then puts those strings into the dialog with the logout icon
 * and two normal buttons.
 */
package profile.logout

import com.braredor.kmm.feature.profile.logout.LogoutDialog
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

abstract class LogoutDialogFactory {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val logoutText: String,
        val closeText: String
    )

    /**
     * Each call builds a new dialog from freshly requested wording, so a change of language is
     * seen on the next call.
     */
    fun createDialog(): LogoutDialog {
        val wording = getWording()
        return LogoutDialog(
            icon = Icon.IC_LOGOUT,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            logoutButton = ButtonState.NormalButtonState(wording.logoutText),
            closeButton = ButtonState.NormalButtonState(wording.closeText)
        )
    }


    /**
     * Subclasses must return all four texts. Nothing here checks them for empty strings.
     */
    abstract fun getWording(): Wording


}
