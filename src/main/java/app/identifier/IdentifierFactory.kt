package app.identifier

import java.util.Locale

/**
 * Turns texts into identifier values and keeps one identifier per normalized form, in the order
 * they were first made.
 */
class IdentifierFactory private constructor() {
    private val known = LinkedHashMap<String, Identifier>()

    val values: List<Identifier>
        get() = synchronized(known) { known.values.toList() }

    // Surrounding blanks are dropped from the shown name; case is ignored in the normalized form
    fun createValue(text: String): IdentifierValue {
        val displayName = text.trim()
        val value = IdentifierValue(text, displayName, displayName.lowercase(Locale.ROOT))
        synchronized(known) { known.getOrPut(value.normalized) { Identifier(value) } }
        return value
    }

    companion object {
        private val instance = IdentifierFactory()

        fun getInstance(): IdentifierFactory = instance
    }
}
