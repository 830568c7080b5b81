/*
 * Wraps an IdentifierValue, creating one from a string through the IdentifierFactory singleton,
 * and exposes its text, display name and normalized form. Equality, hashing and toString all use
 * the normalized form. Two identifiers whose text differs but normalizes the same are equal and
 * hash alike.
 */
package app.identifier

class Identifier(private val value: IdentifierValue) {
    constructor(value: String) : this(IdentifierFactory.getInstance().createValue(value))
    fun getText(): String {
        return value.text
    }

    fun getIdentifierValue(): IdentifierValue = value

    fun getDisplayName(): String{
        return value.displayName
    }

    fun getNormalized(): String {
        return value.normalized
    }

    companion object {
        fun getDefault(): Identifier {
            // The default is the factory's first value.
            return IdentifierFactory.getInstance().values[0]
        }
    }

    // Identifiers compare by their normalized form only
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Identifier) {
            return false
        }
        if (this === other) {
            return true
        }
        return getNormalized() == other.getNormalized()
    }

    override fun hashCode(): Int {
        return getNormalized().hashCode()
    }

    override fun toString(): String {
        return getNormalized()
    }
}
