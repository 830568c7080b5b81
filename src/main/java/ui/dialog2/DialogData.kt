/*
 * Holds the content of a simple dialog: an icon, title, subtitle and close button. It gives value
 * semantics by hand, so two instances with equal fields compare and hash equal.
 */
package ui.dialog2

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

class DialogData(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val closeButton: ButtonState.NormalButtonState,
) {
    /**
     * Equality requires all four fields to match, checked in declaration order; the identity check
     * short-circuits comparing an instance with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogData) return false

        if (icon != other.icon) return false
        if (titleText != other.titleText) return false
        if (subtitleText != other.subtitleText) return false
        if (closeButton != other.closeButton) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, so equal objects
     * always hash equally.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + titleText.hashCode()
        result = 31 * result + subtitleText.hashCode()
        result = 31 * result + closeButton.hashCode()
        return result
    }

    override fun toString(): String {
        return "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, closeButton=$closeButton)"
    }
}
