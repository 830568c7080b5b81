/*
 * Adapts a title string and an icon to TopBarDataUI, exposing each value through both an override
 * function and an override property. Equality and hashing cover exactly those two values.
 */
package app.content

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor
import com.braredor.kmm.ui.TopBarDataUI

class Topbar(
  private val titleText: String,
  private val icon: Icon,
) : TopBarDataUI() {
  // The top bar reads these (StuckCorruptScreen's ShowScreen takes a TopBarDataUI).
  override fun getTopBarTitle(): String = titleText

  /**
   * Returns the same icon that the state property yields, so both ways of reading the icon always
   * agree.
   */
  override fun getGroomToState(): Icon = icon

  override val title: String
    get() = titleText

  override val state: Icon
    get() = icon

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Topbar) return false

    if (titleText != other.titleText) return false
    if (icon != other.icon) return false

    return true
  }

  /**
   * Combines titleText then icon as hash(title) * 31 + hash(icon), matching the two fields that
   * equals compares.
   */
  override fun hashCode(): Int {
    var result = titleText.hashCode()
    result = 31 * result + icon.hashCode()
    return result
  }

  override fun toString(): String {
    return "Topbar(titleText=$titleText, icon=$icon)"
  }
}
