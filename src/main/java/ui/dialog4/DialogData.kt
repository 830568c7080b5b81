package ui.dialog4

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * Content of the "profile can't be deleted" dialog: the contact button hands contactRoad (the
 * support mail with the device and account details) to the caller.
 */
data class DialogData(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val contactButton: ButtonState.NormalButtonState,
    val contactRoad: DialogAction.MailAction.DeleteSource,
    val closeButton: ButtonState.NormalButtonState,
)
