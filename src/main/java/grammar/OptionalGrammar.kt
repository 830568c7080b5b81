/*
 * Wraps exactly one child grammar, exposed through HasGrammar, marking it optional.
 */
package grammar

class OptionalGrammar(
        override val grammar: Grammar
) : Grammar(), HasGrammar
