/*
 * Holds one review with text, score, timestamps, reviewer, role and a children list that is looked
 * up by a string key.
 */
package app.model

import identity.Identifiable
import kotlinx.datetime.LocalDateTime

data class Review(
    val id: Int,
    val desc: String?,
    val sybebexAt: LocalDateTime?,
    val createdAt: LocalDateTime?,
    val sybebexId: Int?,
    val userReviewedId: Int?,
    val score: Double?,
    val role: Role?,
    val roleId: Int?,
    val user: User?,
    val userId: Int?,
    val children: InfoList?,
    val childrenId: String?
): Identifiable {

    companion object {

        /**
         * Builds the children key, so id 12 gives review_children_12 and null gives
         * review_children_null.
         */
        fun childrenKey(id: Int?): String {
            return "review_children_$id"
        }

    }

    override val idText = id.toString()

}
