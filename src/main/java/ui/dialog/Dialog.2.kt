package ui.dialog

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * Carries both button states. The contact action is limited to the DeleteSource mail action.
 */
data class Dialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val contactButton: ButtonState.NormalButtonState,
    val contactRoad: DialogAction.MailAction.DeleteSource,
    val closeButton: ButtonState.NormalButtonState
)
