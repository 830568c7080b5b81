package model

/** The lists a list proxy serves; the value labels the section of the list it builds. */
enum class ListType {
    HOME;

    fun value(): String = name.lowercase()
}
