/*
 * Models a card whose fields other than id are all optional, with a factory for an id-only
 * placeholder and a builder for its user-arounds cache key.
 */
package app.model

import core.Identifiable

data class Card(
    val id: Int,
    val category: String?,
    val background: String?,
    val ctaLabel: String?,
    val ctaUrl: String?,
    val text: String?,
    val priorityCard: Int?,
    val priorityCategory: Int?,
    val userArounds: InfoList?,
    val userAroundsId: String?,
    val user: User?,
    val userId: Int?
) : Identifiable {

    override val idString
        get() = id.toString()

    companion object {
        // Sets all eleven fields after id to null, so the id alone identifies the card.
        fun createPlaceholder(id: Int) =
            Card(id, null, null, null, null, null, null, null, null, null, null, null)

        /** The placeholder card of [id], under the name the home flows build it by. */
        fun fromId(id: Int) = createPlaceholder(id)

        // For id 7 this gives card_user-arounds_7, and a null id is rendered as the text null in
        // the key.
        fun userAroundsCacheKey(id: Int?) = "card_user-arounds_$id"
    }
}
