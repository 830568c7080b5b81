package app.util.extensions

import app.account.describeHeader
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

    fun resolveImageInfo(user: User): ImageInfo = user.toMessageItem(null)

    /** A child's picture, or its initials when it has none (the child rows). */
    fun imagePath(child: Child): ImageInfo = child.url(false)
}
