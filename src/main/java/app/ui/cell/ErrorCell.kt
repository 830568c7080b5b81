/*
 * Error row with a message and an optional tag, which is also passed to Cell; equality and hash
 * cover both.
 */
package app.ui.cell

class ErrorCell(val message: String, val tag: Any? = null) : Cell(tag) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorCell) return false

    if (message != other.message) return false
    if (tag != other.tag) return false

    return true
  }

  override fun hashCode(): Int {
    var result = message.hashCode()
    // A null tag adds 0, which agrees with equals treating two null tags as equal.
    result = 31 * result + (tag?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ErrorCell(message=$message, tag=$tag)"
  }
}
