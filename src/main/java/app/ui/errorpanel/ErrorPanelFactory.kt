/*
 * Builds CommonInfoDataUI panel states: either a visible error panel whose texts come from the
 * subclass's wordingFor, or a fully hidden panel that needs no wording.
 */
package app.ui.errorpanel

import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display

abstract class ErrorPanelFactory {
    fun errorPanel(errorType: ErrorType): CommonInfoDataUI {
        // Both the error text and the button text come from this one wordingFor result.
        val wording = wordingFor(errorType)
        // Only the error row, its type flag and the container are visible, while message and
        // button stay hidden, even though the button text is still set from the wording.
        return CommonInfoDataUI(
            errorDisplay = Display.VISIBLE,
            errorContent = wording.errorText,
            errorType = Display.VISIBLE,
            errorIcon = "",
            messageDisplay = Display.HIDDEN,
            message = null,
            buttonDisplay = Display.HIDDEN,
            buttonContent = wording.buttonText,
            containerDisplay = Display.VISIBLE,
            containerLayout = false,
            fab = false,
        )
    }

    /**
     * Every display flag is HIDDEN and every text is empty or null, and wordingFor is not called.
     */
    fun hiddenPanel(): CommonInfoDataUI {
        return CommonInfoDataUI(
            errorDisplay = Display.HIDDEN,
            errorContent = "",
            errorType = Display.HIDDEN,
            errorIcon = "",
            messageDisplay = Display.HIDDEN,
            message = null,
            buttonDisplay = Display.HIDDEN,
            buttonContent = "",
            containerDisplay = Display.HIDDEN,
            containerLayout = false,
            fab = false,
        )
    }

    /**
     * Subclasses map each error type to its error and button texts.
     */
    abstract fun wordingFor(errorType: ErrorType): Wording

    data class Wording(val errorText: String, val buttonText: String)
}
