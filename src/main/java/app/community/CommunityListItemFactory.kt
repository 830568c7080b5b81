/*
 * Assembles a community list item from a User: the avatar URL comes from the configured token and
 * base URL, the title from describeHeader, and the subtitle from the caller. Subclasses supply
 * role-based title and subtitle texts, which createItem itself does not call.
 */
package app.community

import app.account.describeHeader
import app.account.toMessageItem
import app.dialog7.DialogAction
import app.model.Role
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import image.ImageUrl

abstract class CommunityListItemFactory(
  private val apiConfig: RemoteUrls,
  private val debugMode: Boolean,
) {

  fun createItem(
    targetUser: User,
    subtitleText: String,
    parent1: User?,
    role: Role?,
  ): CommunityListItemUserCommonDataUI {
    val avatarModel = targetUser.toMessageItem(null)
    val imageUrl = ImageUrl(
      apiConfig.token,
      apiConfig.baseUrl,
      avatarModel
    )
    val titleText = targetUser.describeHeader(parent1, role, debugMode)
    val userId = targetUser.id

    return CommunityListItemUserCommonDataUI(
      userId = userId,
      imageUrl = imageUrl,
      titleText = titleText,
      subtitleText = subtitleText,
      road = DialogAction.UserDetailsDialogTag(userId)
    )
  }

  abstract fun titleFor(role: Role?): String

  abstract fun subtitleFor(count: Int?, role: Role?): String

}
