/*
 * Holds a name together with an enabled flag that defaults to true, and construction throws
 * IllegalArgumentException when the name is empty. It also nests FontSpec, a value type compared
 * field by field.
 */
package text.font

class NonEmptyName(
  val name: String,
  val enabled: Boolean = true
) {

  init {
    require(name.isNotEmpty()) { "name cannot be empty" }
  }

  class FontSpec private constructor(
    val familyName: String,
    val styleName: String,
    val variants: List<*>?,
    val weight: Int
  ) {
    /**
     * Public callers can only build a FontSpec whose variants are null, because the four-argument
     * constructor is private.
     */
    constructor(fontFamily: String, fontStyle: String, fontWeight: Int) :
      this(fontFamily, fontStyle, null, fontWeight) {
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is FontSpec) {
        return false
      }
      if (familyName != other.familyName) {
        return false
      }
      if (styleName != other.styleName) {
        return false
      }
      if (variants != other.variants) {
        return false
      }
      return weight == other.weight
    }

    /**
     * Combines the same four fields that equals compares, with null variants hashing as 0, so
     * equal specs always hash equally.
     */
    override fun hashCode(): Int {
      var result = familyName.hashCode()
      result = 31 * result + styleName.hashCode()
      result = 31 * result + (variants?.hashCode() ?: 0)
      return 31 * result + weight
    }
  }
}
