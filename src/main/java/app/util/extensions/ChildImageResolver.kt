package app.util.extensions

import app.account.describeHeader
import app.account.rankOf
import app.account.toMessageItem
import account.url
import app.model.Child
import app.model.User
import image.ImageInfo

/**
 * The avatar image and the displayed name of a user, as the message items build them.
 */
object ChildImageResolver {
    fun resolveName(user: User): String = user.describeHeader(null, null, false)

    fun resolve(user: User): String = resolveName(user)

    /** The checks the community diff callback makes on two versions of a user row. */
    fun hasSameProfile(old: User, new: User): Boolean = old.id == new.id && old.role == new.role

    fun hasSameName(old: User, new: User): Boolean = resolveName(old) == resolveName(new)

    fun hasSamePhoto(old: User, new: User): Boolean =
        old.defaultPictureUrl == new.defaultPictureUrl && old.currentPictureId == new.currentPictureId

    fun hasSameStatus(old: User, new: User): Boolean = old.state == new.state

    fun resolveImageInfo(user: User): ImageInfo = user.toMessageItem(null)

    /** A user under sixteen by the birthday (the age the app turns away); no birthday is no child. */
    fun isChild(user: User): Boolean = (user.rankOf() ?: return false) < 16

    /** A child's picture, or its initials when it has none (the child rows). */
    fun imagePath(child: Child): ImageInfo = child.url(false)
}
