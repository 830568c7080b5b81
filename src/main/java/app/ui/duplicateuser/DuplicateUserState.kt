/*
 * Turns a phone-already-exist redirect dialog action into a Dialog2 for display. Subclasses
 * provide the four texts through redirectText, and build reads it once and pairs those texts with
 * a fixed icon and two normal buttons.
 */
package app.ui.duplicateuser

import app.dialog3.Dialog2
import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.Icon.IC_DUPLICATE_USER
import com.braredor.kmm.ui.visibilityOf

abstract class DuplicateUserState {
    abstract val redirectText: Wording

    fun build(road: DialogAction.PhoneAlreadyExistRedirectDialog): Dialog2 {
        val wording = redirectText
        return Dialog2(
            IC_DUPLICATE_USER,
            wording.titleText,
            wording.subtitleText,

            visibilityOf(road.hasRedirect),

            NormalButtonState(wording.redirectText),
            NormalButtonState(wording.closeText)
        )
    }

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val redirectText: String,
        val closeText: String
    )
}
