/*
 * Holds the content of a dialog with an icon, two texts, a redirect display, a redirect button and
 * a close button.
 */
package dialog.redirect

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon

data class RedirectDialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val redirectDisplay: Display,
    val redirectButton: ButtonState.NormalButtonState,
    val closeButton: ButtonState.NormalButtonState,
) {
    /**
     * Printed output begins with "Dialog(" rather than the class name and lists all six properties
     * in declaration order.
     */
    override fun toString(): String =
        "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, redirectDisplay=$redirectDisplay, redirectButton=$redirectButton, closeButton=$closeButton)"
}
