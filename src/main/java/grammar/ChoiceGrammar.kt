/*
 * Represents a choice among grammars. Nested choices are flattened, so repeated chaining builds
 * one list of alternatives instead of a tree.
 */
package grammar

class ChoiceGrammar(
        sourceGrammars: List<Grammar>
) : Grammar(), HasGrammars {

    override val grammars: List<Grammar>

    init {
        // nested choices are flattened into this one
        val list: MutableList<Grammar> = mutableListOf<Grammar>().apply {
            for (grammar in sourceGrammars) {
                // A nested choice is already flat from its own construction, so one level of
                // splicing is enough: a.choice(b).choice(c) yields [a, b, c].
                if (grammar is ChoiceGrammar) {
                    addAll(grammar.grammars)
                } else {
                    add(grammar)
                }
            }
        }
        this.grammars = list
    }
}
