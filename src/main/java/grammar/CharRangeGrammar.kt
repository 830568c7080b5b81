package grammar

/**
 * One character from start to end, both included; built by charRange.
 */
class CharRangeGrammar(
        val start: Char,
        val end: Char
) : Grammar()
