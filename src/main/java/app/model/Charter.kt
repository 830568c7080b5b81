/*
 * Records whether a user's charter is signed, identified by its id as text.
 */
package app.model

import identity.Identifiable

data class Charter(
    val id: Int,
    val isSigned: Boolean?,
    val user: User?,
    val userId: Int?
): Identifiable{
    override val idText = id.toString()
}
