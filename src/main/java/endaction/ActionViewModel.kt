package endaction

import app.dialog7.DialogAction.SybebexActionEndDialog
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import enddialog.BabysittingActionEndDialog

/**
 * Builds the end confirmation of a sybebex from its road; subclasses supply only the texts.
 */
abstract class ActionViewModel {

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val confirmText: String,
        val closeText: String,
    )

    fun createDialog(road: SybebexActionEndDialog): BabysittingActionEndDialog {
        val wording = createWording()
        return BabysittingActionEndDialog(
            image = Icon.IC_EXCLAMATION,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            sybebexId = road.sybebexId,
            confirmButton = ButtonState.NormalButtonState(wording.confirmText),
            closeButton = ButtonState.NormalButtonState(wording.closeText),
        )
    }

    abstract fun createWording(): Wording
}
