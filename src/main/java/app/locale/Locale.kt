package app.locale

/**
 * Fields are unvalidated strings; equality compares both, case included.
 */
data class Locale(
    val language: String,
    val country: String
)
