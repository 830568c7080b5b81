/*
 * Grammar leaf node that carries one fixed string value.
 */
package grammar

class LiteralGrammar(
        val value: String
) : Grammar()
