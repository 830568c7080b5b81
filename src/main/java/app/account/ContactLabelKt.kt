/*
 * Formats a user's display name and packs it with the picture id into a list item.
 */
package app.account

import app.model.UserAround
import com.braredor.kmm.util.StringCase
import image.ImageInfo.UserV2

fun UserAround.describe(): String = "${StringCase.capitalize(firstName).trim()} ${lastName.trim()}"

fun UserAround?.toListItem(): UserV2 {
    return UserV2(
        name = this?.describe() ?: "",
        pictureId = this?.pictureId
    )
}
