package app.ui.roaddelete

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import dialog.Dialog2

/**
 * Subclasses supply only the texts. The icon, the dialog id and both buttons are fixed here.
 */
abstract class RoadDeleteDialogFactory{
    abstract fun getWording(): Wording

    fun buildDialog(road: DialogAction.SybebexActionDeleteDialog): Dialog2{
        // getWording runs on every build and is never cached here.
        val wording = getWording()
        // sybebexId carries road.sybebexId, and the icon is always IC_DELETE.
        return Dialog2(
            image = Icon.IC_DELETE,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            sybebexId = road.sybebexId,
            confirmButton = ButtonState.NormalButtonState(text = wording.confirmText),
            closeButton = ButtonState.NormalButtonState(text = wording.closeText)
        )
    }

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val confirmText: String,
        val closeText: String,
    )
}
