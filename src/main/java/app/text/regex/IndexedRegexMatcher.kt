package app.text.regex

import grammar.TextMatcher

class IndexedRegexMatcher(private val regex: Regex, private val indexes: Map<*, *>): TextMatcher{

    /**
     * Matching is delegated entirely to regex through matches.
     */
    override fun match(input: String): Boolean {
        return regex.matches(input)
    }

}
