/*
 * Represents an ordered sequence of grammars and splices the children of any nested sequence into
 * its own list.
 */
package grammar

class SequenceGrammar(
        sourceGrammars: List<Grammar>
) : Grammar(), HasGrammars {

    override val grammars: List<Grammar>

    init {
        // nested sequences are flattened into this one
        val list: MutableList<Grammar> = mutableListOf<Grammar>()
        for (grammar in sourceGrammars) {
            // Only one level is spliced, because each nested sequence was already flattened when
            // it was built.
            if (grammar is SequenceGrammar) {
                list.addAll(grammar.grammars)
            } else {
                list.add(grammar)
            }
        }
        this.grammars = list

    }
}
