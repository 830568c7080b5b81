/*
 * Pairs a child with a current flag and compares cells by both fields.
 */
package app.ui.cell

import app.model.Child

class ChildPACell(val child: Child, val current: Boolean = false) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null other gives a null javaClass, which never matches, so this returns false.
    if (javaClass != other?.javaClass) return false

    other as ChildPACell

    if (child != other.child) return false
    if (current != other.current) return false

    return true
  }

  override fun hashCode(): Int {
    var result = child.hashCode()
    result = 31 * result + current.hashCode()
    return result
  }
}
