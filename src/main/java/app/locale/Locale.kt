/*
 * Holds a language and country string pair, compared by value.
 */
package app.locale

data class Locale2(
    val language: String,
    val country: String
)
