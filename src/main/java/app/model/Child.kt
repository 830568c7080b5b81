/*
 * Holds a child's profile with name, birthday, picture references and owning user id.
 */
package app.model

import identity.Identifiable
import kotlinx.datetime.LocalDateTime

data class Child(
    val id: Int,
    val defaultPictureUrl: String?,
    val firstName: String?,
    val birthday: LocalDateTime?,
    val pictureId: Int?,
    val userId: Int?
): Identifiable{

    /**
     * Decimal text of id, so 3 becomes "3".
     */
    override val idText = id.toString()

}
