package punctualdialog

import com.braredor.kmm.ui.ButtonState

/**
 * The punctual tag dialog of a sybebex: the tag shown as a chip, the text under it and the close
 * button (app.wording5.WordingProvider builds it). The parent and babysitter screens read
 * the button under two names.
 */
data class PunctualDialogState(
    val titleText: String,
    val subtitleText: String,
    val buttonState: ButtonState,
) {
    fun title(): String = titleText

    fun subtitle(): String = subtitleText

    fun buttonData(): ButtonState = buttonState

    fun buttonContent(): ButtonState = buttonState
}
