package app.dialog.model

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * As a data class, two dialogs are equal when all four fields match.
 */
data class Dialog(
    val image: Icon,
    val titleText: String,
    val subtitleText: String,
    val closeButton: ButtonState.NormalButtonState,
)

/** The name the info dialog callers use. */
typealias Dialog2 = Dialog
