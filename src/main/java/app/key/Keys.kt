package app.key

import org.koin.core.qualifier.StringQualifier

object Keys {
    fun byName(name: String): StringQualifier {
        return StringQualifier(name)
    }

    /**
     * Yields the same StringQualifier as byName for the same string.
     */
    fun byAlias(name: String): StringQualifier {
        return StringQualifier(name)
    }
}
