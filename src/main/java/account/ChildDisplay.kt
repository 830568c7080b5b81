package account

import app.model.Child
import com.braredor.kmm.util.StringCase
import image.ImageInfo

/*
 * A child's name and picture as the sybebex details show them. withId (the isSSJ flag) appends
 * the child's id, as User.describeHeader does for users.
 */

/** A missing first name is shown as "?". */
fun Child.firstName(withId: Boolean): String {
    val name = firstName?.let { StringCase.capitalize(it).trim() } ?: "?"
    return if (withId) "$name ($id)" else name
}

/** The child's picture, or its initials when it has none. */
fun Child.url(withId: Boolean): ImageInfo = ImageInfo.UserV2(firstName(withId), pictureId)
