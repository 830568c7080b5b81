/*
 * Builds an info dialog with the camera icon and one normal close button, taking its three texts
 * from the wording a subclass supplies.
 */
package app.camera

import app.ui.dialog.Dialog2 as InfoDialog
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

abstract class CameraPrompt {
    abstract val wording: Wording

    fun createPrompt(): InfoDialog {
        // Read once, since wording may be a computed getter.
        val w = wording
        return InfoDialog(
            Icon.IC_CAMERA,
            w.titleText,
            w.subtitleText,
            ButtonState.NormalButtonState(w.closeText)
        )
    }
    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val closeText: String
    )
}
