/*
 * Grammar leaf node carrying a string value, as a separate node type from LiteralGrammar.
 */
package grammar

class StringGrammar(
        val value: String
) : Grammar()
