/*
 * Builds a star-icon ImageDialog for the rating prompt from subclass-supplied wording, with one
 * normal close button.
 */
package app.ui.ratingprompt

import app.imagedialog.ImageDialog
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.Icon.IC_STAR

abstract class RatingPromptState {

    abstract val subtitleText: Wording

    data class Wording(
        val titleText: String,
        val subtitleText: String?,
        val closeText: String
    )

    /**
     * Reads subtitleText once and passes its nullable subtitle straight through to ImageDialog.
     */
    fun getCloseText(): ImageDialog {
        val wording = subtitleText
        return ImageDialog(
            IC_STAR,
            wording.titleText,
            wording.subtitleText,

            NormalButtonState(wording.closeText)
        )
    }
}
