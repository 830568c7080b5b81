/*
 * Builds top bar data for a dialog: buildDialog asks the subclass for its wording and pairs the
 * title with a close icon.
 */
package app.dialog.wording

import com.braredor.kmm.ui.Icon
import ui.screen.TopbarData

abstract class DialogWordingProvider {
    data class Wording(
        val titleText: String,
    )

    fun buildDialog(): TopbarData {
        val wording = wording()
        return TopbarData(
            titleText = wording.titleText,
            actionIcon = Icon.IC_CLOSE,
        )
    }

    abstract fun wording(): Wording
}
