/*
 * Links a favorite entry to a nullable user id; the Int id becomes the identifier.
 */
package app.model

import ja.Identifiable

data class FavoriteBabysitter (
        val id: Int,
        val userId: Int?
) : Identifiable {
    override val identifier: String = id.toString()
}
