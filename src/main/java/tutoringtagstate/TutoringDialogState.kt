package tutoringtagstate

import com.braredor.kmm.ui.ButtonState

/**
 * The babysitter's tutoring tag dialog: chip text, the line under it and the close button
 * (tutoringtag.TutoringViewModel builds it).
 */
data class TutoringDialogState(
    val title: String,
    val subtitle: String,
    val buttonStyle: ButtonState,
)
