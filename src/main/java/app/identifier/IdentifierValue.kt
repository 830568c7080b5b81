package app.identifier

/**
 * The forms of one identifier: the text as given, the name shown for it, and the normalized form
 * that identifiers compare by.
 */
class IdentifierValue(
    val text: String,
    val displayName: String,
    val normalized: String,
)
