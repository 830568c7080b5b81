/*
 * Holds an info payload and an external-store open action, and gives value equality over both, so
 * two instances built from equal parts compare and hash alike.
 */
package app.content

import app.ui.model.CommonInfoDataUI
import app.dialog7.DialogAction

class Content(
  val infoDataUI: CommonInfoDataUI,
  val road: DialogAction.OpenExternalStore,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Content) return false

    if (infoDataUI != other.infoDataUI) return false
    if (road != other.road) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash starts from infoDataUI and folds in road with the usual multiplier 31, so swapping
    // in a different road changes the result.
    var result = infoDataUI.hashCode()
    result = 31 * result + road.hashCode()
    return result
  }

  override fun toString(): String {
    return "Content(infoDataUI=$infoDataUI, road=$road)"
  }
}
