/*
 * Helpers that wrap grammars in optional, sequence, choice, literal and character-range nodes so
 * grammars can be built with chained calls.
 */
package grammar

fun optional(grammar : Grammar): Grammar = OptionalGrammar(grammar)

/**
 * a.sequence(b).sequence(c) ends up as one three-element sequence, because SequenceGrammar splices
 * in its nested sequence.
 */
fun Grammar.sequence(grammar : Grammar): Grammar = SequenceGrammar(listOf<Grammar>(this, grammar))
fun Grammar.sequenceWithLiteral(value : String): Grammar = sequence(LiteralGrammar(value))

fun Grammar.choice(grammar : Grammar): Grammar = ChoiceGrammar(listOf<Grammar>(this, grammar))
fun Grammar.choiceWithLiteral(value : String): Grammar = choice(LiteralGrammar(value))
fun String.literalChoice(grammar : Grammar): Grammar = LiteralGrammar(this).choice(grammar)

fun charRange(start : Char, end : Char): Grammar = CharRangeGrammar(start, end)
