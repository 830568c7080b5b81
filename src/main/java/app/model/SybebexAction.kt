/*
 * Holds optional flags for the operations one item offers, and exposes its integer id as text.
 */
package app.model

import ja.Identifiable

data class SybebexAction(
    val id: Int,
    val hasDelete: Boolean?,
    val hasEdit: Boolean?,
    val hasEnd: Boolean?,
    val hasUnbook: Boolean?,
    val hasDuplicate: Boolean?,
) : Identifiable {
    override val idString: String
        get() = id.toString()
}
