package app.sybebex.confirm

import app.dialog7.DialogAction
import app.model.Sybebex

abstract class NeedToConfirmFactory {

    /**
     * Only the text differs between subclasses; the dialog always opens on this sybebex's id.
     */
    fun create(sybebex: Sybebex): CommonFennozoSybebexActionNeedToConfirmDataUI {
        return CommonFennozoSybebexActionNeedToConfirmDataUI(
            needToConfirmRoad = DialogAction.DetailsDialog(sybebex.sybebexId),
            needToConfirmText = getText()
        )
    }

    abstract fun getText(): String
}
