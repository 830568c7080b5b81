@file:JvmName("MessageUtilsKt")

package app.account

import app.model.Role
import app.model.User
import com.braredor.kmm.util.StringCase
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.yearsUntil
import image.ImageInfo.UserV2

// Whole years from the birthday to the given date, or to today when none is given.
fun User.rankOf(referentialDate: LocalDateTime? = null): Int? =
    birthday
        ?.date
        ?.let { date ->
            val ref = referentialDate?.date ?: Clock.System.todayIn(TimeZone.currentSystemDefault())
            // Counts only completed years: one day before the 24th birthday gives 23. A missing
            // birthday gives null.
            date.yearsUntil(ref)
        }

/** The age today, under the name the details profile row factory uses. */
fun User.countOf(): Int? = rankOf()

fun User.describeHeader(authorOfMessage: User?, roleOfUser: Role?, withId: Boolean): String {
    // A missing first name is shown as "?".
    val name = firstName?.let { StringCase.capitalize(it)?.trim() } ?: "?"
    val author = describeAuthor(authorOfMessage, roleOfUser, withId)
    return "$name $author"
}

// The full last name is shown to the user themselves or where the role rules allow it; otherwise only its initial.
fun User.describeAuthor(authorOfMessage: User?, roleOfUser: Role?, withId: Boolean): String {
    // A missing last name becomes "?" in both forms.
    val last = lastName?.trim() ?: "?"
    val simple = StringCase.uppercaseFirstChar(last) + "."
    val result = if (authorOfMessage != null) {
        // Users always see their own full last name.
        if (authorOfMessage.id != id) {
            when (RoleType.fromRole(roleOfUser)) {
                // Babysitter rules check this user's subscription; parent rules check the
                // author's.
                RoleType.Babysitter -> if (isHighlighted()) last else simple
                RoleType.Parent -> if (authorOfMessage.isHighlighted()) last else simple
                RoleType.Unknown -> simple
            }
        } else {
            last
        }
    } else {
        simple
    }

    // The id suffix is appended to either form, only when withId is set.
    return result + formatTimeSuffix(withId)
}

fun User.isLinked(authorOfMessage: User?, roleOfUser: Role?): Boolean {
    val isAuthorAType = when (RoleType.fromRole(roleOfUser)) {
        RoleType.Babysitter -> true
        RoleType.Parent, RoleType.Unknown -> false
    }

    // With a babysitter role this is true even when no author is given.
    return authorOfMessage?.isHighlighted() == true || isAuthorAType || authorOfMessage?.id == id
}

fun User.isFlagged(): Boolean = hasBasicData == true

fun User.isPinned(): Boolean = isBanned == true

fun User.isContinuation(authorOfPreviousMessage: User?): Boolean {
    // The role comes from the previous author, not from a separate argument.
    val otherRole = authorOfPreviousMessage?.role
    return authorOfPreviousMessage?.isHighlighted() == true ||
        RoleType.fromRole(otherRole) == RoleType.Babysitter ||
        authorOfPreviousMessage?.id == id
}

fun User.formatTimeSuffix(withId: Boolean): String =
    if (withId) " (${id})" else ""

fun User.isHighlighted() = isSubscribed == true

fun User?.toMessageItem(roleOfUser: User?): UserV2 {
    // The given user serves as both author and role source; when it is null the last name is
    // abbreviated.
    return UserV2(
        name = this?.describeHeader(roleOfUser, roleOfUser?.role, false) ?: "",
        pictureId = this?.currentPictureId
    )
}

/** The plain-call form the details topbar factories use: the user first. */
@JvmName("describeHeaderOf")
fun describeHeader(user: User, authorOfMessage: User?, roleOfUser: Role?, withId: Boolean): String =
    user.describeHeader(authorOfMessage, roleOfUser, withId)
