package grammar

/**
 * A grammar built from several others: sequences and choices.
 */
interface HasGrammars {
    val grammars: List<Grammar>
}
