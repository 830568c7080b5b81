/*
 * Cell holding two Int values, the second defaulting to 0, with equality and hash over both.
 */
package app.ui.cell

class HappyEndCell(val happyEndRes : Int, val underlineHappyEndRes : Int = 0) : Cell() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HappyEndCell) return false

    if (happyEndRes != other.happyEndRes) return false
    if (underlineHappyEndRes != other.underlineHappyEndRes) return false

    return true
  }

  override fun hashCode(): Int {
    // The Int fields feed the hash directly: happyEndRes 2 and underlineHappyEndRes 5 give 31*2+5
    // = 67.
    var result = happyEndRes
    result = 31 * result + underlineHappyEndRes
    return result
  }

  override fun toString(): String {
    return "HappyEndCell(happyEndRes=$happyEndRes, underlineHappyEndRes=$underlineHappyEndRes)"
  }

}
