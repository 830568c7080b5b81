package grammar

/**
 * Tells whether a whole input matches.
 */
interface TextMatcher {
    fun match(input: String): Boolean
}
