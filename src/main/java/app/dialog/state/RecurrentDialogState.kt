package app.dialog.state

import com.braredor.kmm.ui.ButtonState

/**
 * The recurrent tag dialog of a babysitter: chip text, the line under it and the close button
 * (RoadTagDialogFactory builds it).
 */
data class RecurrentDialogState(
    val titleText: String,
    val subtitleText: String,
    val buttonState: ButtonState,
) {
    fun title() = titleText

    fun subtitle() = subtitleText

    fun buttonData() = buttonState
}
