package ui.dialog

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

/**
 * Display data for a dialog tied to one sybebex via sybebexId.
 */
data class Dialog(
    val image: Icon,
    val titleText: String,
    val subtitleText: String,

    val sybebexId: Int,

    val confirmButton: ButtonState.NormalButtonState,
    val closeButton: ButtonState.NormalButtonState,
    )
