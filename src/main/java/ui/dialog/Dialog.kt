package ui.dialog

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * Display data for a dialog tied to one sybebex via sybebexId.
 *
 * Carries both button states. The contact action is limited to the DeleteSource mail action.
 */
data class Dialog(
    val image: Icon,
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,

    val sybebexId: Int,

    val confirmButton: ButtonState.NormalButtonState,
    val contactButton: ButtonState.NormalButtonState,
    val contactRoad: DialogAction.MailAction.DeleteSource,
    val closeButton: ButtonState.NormalButtonState,
    )
