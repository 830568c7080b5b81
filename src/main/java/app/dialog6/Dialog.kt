/*
 * Dialog model: icon, title and subtitle, a contact button with its mail action, and a close
 * button.
 */
package app.dialog6

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

data class Dialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val contactButton: ButtonState.NormalButtonState,
    val contactRoad: DialogAction.MailAction.DuplicateSource,
    val closeButton: ButtonState.NormalButtonState,
)
