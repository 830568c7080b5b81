package app.text.regex

import grammar.TextMatcher

class IndexedRegexMatcher(private val regex: Regex, private val indexes: Map<*, *>): TextMatcher{

    /**
     * Matching is delegated entirely to regex through f.
     */
    override fun match(input: String): Boolean {
        return regex.f(input)
    }

}
