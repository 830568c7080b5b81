/*
 * Defines a closed set of sixteen languages, each one a singleton data object.
 */
package app.locale

/**
 * Sealed, so a when over Language needs no else branch, and data object makes each toString print
 * the object's name.
 */
sealed class Language {
    data object Arabic: Language()
    data object Chinese: Language()
    data object Danish: Language()
    data object Dutch: Language()
    data object English: Language()
    data object Finnish: Language()
    data object French: Language()
    data object German: Language()
    data object Greek: Language()
    data object Italian: Language()
    data object Japanese: Language()
    data object Norwegian: Language()
    data object Portuguese: Language()
    data object Spanish: Language()
    data object Swedish: Language()
    data object Turkish: Language()
}
