/*
 * Holds one community action with three optional text fields, identified by its id as text.
 */
package app.model

import identity.Identifiable

data class CommunityAction(
        val id: Int,
        val favorite: String?,
        val elderel: String?,
        val pelsavex: String?
): Identifiable{

    companion object {}

    override val idText = id.toString()

}
