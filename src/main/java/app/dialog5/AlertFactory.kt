package app.dialog5

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import app.dialog7.DialogAction.SybebexActionUnbookDialog
import dialogstate.UnbookDialogState

/*
 This class is responsible for building the UnbookDialogState from road.
 It uses a wording object and returns the created UnbookDialogState.
 Use createAlert(road: SybebexActionUnbookDialog)
*/
abstract class AlertFactory {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val confirmText: String,
        val closeText: String,
    )

    /**
     * createWording runs on every call, so each dialog gets freshly built texts. The three ids are
     * copied from road unchanged, and the marker is always IC_EXCLAMATION.
     */
    fun createAlert(road: SybebexActionUnbookDialog): UnbookDialogState {
        val wording = createWording()
        return UnbookDialogState(
            marker = Icon.IC_EXCLAMATION,
            title = wording.titleText,
            content = wording.subtitleText,
            sybebexId = road.sybebexId,
            applicationId = road.applicationId,
            userId = road.userId,
            positiveButton = ButtonState.NormalButtonState(wording.confirmText),
            negativeButton = ButtonState.NormalButtonState(wording.closeText),

            )
    }

    /**
     * Subclasses supply only the four texts; the layout and icon stay fixed here.
     */
    abstract fun createWording(): Wording
}
