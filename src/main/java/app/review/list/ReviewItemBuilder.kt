/*
 * Builds one review list item from a review and the users, role and children around it, and leaves
 * the platform text to subclasses through three abstract formatting hooks. The item is dropped
 * when the review or the id of the reviewed user is missing. When the author is missing, the
 * delete label becomes the info text. Otherwise the role decides the subtitle: a reply count, a
 * children label, or nothing.
 */
package app.review.list

import account.ChildRoad
import app.account.RoadType
import app.account.RoleType
import app.action.label.DeleteFactory
import avatar.ui.AvatarNameFactory
import app.model.Child
import app.model.InfoList
import app.model.Review
import app.model.Role
import app.model.User
import com.braredor.kmm.feature.review.list.ReviewListItem
import com.braredor.kmm.ui.Display

abstract class ReviewItemBuilder(
    private val avatarNameFactory: AvatarNameFactory,
    private val deleteFactory: DeleteFactory,
    private val withCount: Boolean,
) {
    fun buildItem(
        review: Review?,
        user: User?,
        role: Role?,
        children: InfoList?,
        userReviewed: User?,
        roleReviewed: Role?,
    ): ReviewListItem.Review? {
        if (review == null) return null

        val id = review.id
        val userReviewedId = review.userReviewedId ?: return null

        val authorName = formatAuthorName(review)
        // A blank author name hides the content instead of showing empty text.
        val display = if (authorName.isNotBlank()) Display.VISIBLE else Display.HIDDEN
        // With withCount set, author name N on review id 42 becomes "N (42)".
        val nameWithId = if (withCount) {
            "$authorName ($id)"
        } else {
            authorName
        }

        // The avatar is built before the user check, so both forms of the item carry it, even when
        // the user is null.
        val authorAvatar = avatarNameFactory.createForOptionalUser(
            user = user,
            me = userReviewed,
            activity = roleReviewed,
        )

        if (user == null) {
            return ReviewListItem.Review(
                reviewId = id,
                userReviewedId = userReviewedId,
                contentDisplay = display,
                contentText = nameWithId,
                avatarNameDataUI = authorAvatar,
                infoText = deleteFactory.getLabel(),
            )
        }

        // An explicit role takes precedence over the user's own role.
        val roleType = RoleType.fromRole(role ?: user.role)
        val subtitle = when (roleType) {
            RoleType.Babysitter -> {
                formatReplyCount(user)
            }
            RoleType.Parent -> {
                // Each child is resolved against the review's sybebex time. A missing list
                // gives no roads while totalCount still comes from the same InfoList, defaulting
                // to 0.
                val roads = children?.data?.filterIsInstance<Child>()?.map { ChildRoad.roadFor(it, review.sybebexAt) } ?: emptyList()
                formatChildrenLabel(roads, children?.totalCount ?: 0)
            }
            // An unknown role gets an empty subtitle.
            RoleType.Unknown -> ""
        }

        return ReviewListItem.Review(
            reviewId = id,
            userReviewedId = userReviewedId,
            contentDisplay = display,
            contentText = nameWithId,
            avatarNameDataUI = authorAvatar,
            infoText = subtitle,
        )
    }

    abstract fun formatChildrenLabel(roads: List<RoadType>, totalCount: Int): String

    abstract fun formatAuthorName(review: Review): String

    abstract fun formatReplyCount(user: User?): String
}
