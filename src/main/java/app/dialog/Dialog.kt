/*
 * Bundles a dialog's icon, title and subtitle text, a contact button paired with its mail action,
 * and a close button.
 */
package app.dialog

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

data class Dialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val contactButton: ButtonState.NormalButtonState,
    val contactRoad: DialogAction.MailAction.InfoLockedSource,
    val closeButton: ButtonState.NormalButtonState
)
