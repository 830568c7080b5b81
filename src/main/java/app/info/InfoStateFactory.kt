/*
 * Builds an info dialog with the info icon, a title, a subtitle and a normal close button, taking
 * all three texts from the subclass's getWording, which is read once per createState call.
 */
package app.info

import app.dialog.model.Dialog2
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

abstract class InfoStateFactory {

    fun createState() : Dialog2 {
        val wording = getWording()
        return Dialog2(
            image = Icon.IC_INFO,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            closeButton = ButtonState.NormalButtonState(
                text = wording.closeText,
            ),
        )
    }

    abstract fun getWording() : Wording

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val closeText: String,
    )
}
