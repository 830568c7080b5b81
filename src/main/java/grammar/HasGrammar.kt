package grammar

/**
 * A grammar that wraps a single other grammar.
 */
interface HasGrammar {
    val grammar: Grammar
}
