/*
 * Holds everything a redirect-style dialog shows: icon, title, subtitle, redirect display and two
 * normal buttons. Two instances are equal only when all six values match.
 */
package app.dialog3

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon

class Dialog2(
  val icon: Icon,
  val titleText: String,
  val subtitleText: String,
  val redirectDisplay: Display,
  val redirectButton: ButtonState.NormalButtonState,
  val closeButton: ButtonState.NormalButtonState,
) {
  /**
   * Compares fields in declaration order and returns false at the first mismatch, so later fields
   * are not checked once one differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Dialog2) return false

    if (icon != other.icon) return false
    if (titleText != other.titleText) return false
    if (subtitleText != other.subtitleText) return false
    if (redirectDisplay != other.redirectDisplay) return false
    if (redirectButton != other.redirectButton) return false
    if (closeButton != other.closeButton) return false

    return true
  }

  /**
   * Folds the six field hashes left to right, multiplying by 31 each step. Field order therefore
   * matters: swapping the title and subtitle texts generally yields a different hash, even though
   * the same strings are used.
   */
  override fun hashCode(): Int {
    var result = icon.hashCode()
    result = 31 * result + titleText.hashCode()
    result = 31 * result + subtitleText.hashCode()
    result = 31 * result + redirectDisplay.hashCode()
    result = 31 * result + redirectButton.hashCode()
    result = 31 * result + closeButton.hashCode()
    return result
  }

  override fun toString(): String {
    return "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, redirectDisplay=$redirectDisplay, redirectButton=$redirectButton, closeButton=$closeButton)"
  }
}
