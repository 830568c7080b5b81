/*
 * Builds the FavoriteItemData for the favorites item on the community home screen from a count, a
 * user id, a user list and a role. The subclass supplies the count label through getNumberLabel.
 * Each of the first eight users becomes an authenticated image URL. The role decides which
 * favorites list the item's action opens.
 */
package com.braredor.kmm.feature.community.home.item.favorite

import app.account.RoleType
import app.account.toMessageItem
import app.dialog7.DialogAction
import app.model.Role
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.visibilityOf
import image.ImageUrl
import model.communitylist.CommunityListType

abstract class FavoriteItemFactory(private val apiConfig: RemoteUrls) {

        /**
         * A null count or null user id becomes 0. For example, a null count gives the title "0"
         * and getNumberLabel(0).
         */
        fun createItem(userId: Int?, number: Int?, list: List<User>?, role: Role?
        ): FavoriteItemData {
                val numberValue: Int = number ?: 0
                val userIdValue: Int = userId ?: 0

                val numberTitle = numberValue.toString()
                val title = getNumberLabel(numberValue)
                // Positions 0 to 7 fill slots 1 to 8. With three users, slots 4 to 8 are null, and
                // users past the eighth are ignored. Each URL combines the config token and base
                // URL with the user's message item.
                val image1Url = list?.getOrNull(0)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                val image2Url = list?.getOrNull(1)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                val image3Url = list?.getOrNull(2)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                val image4Url = list?.getOrNull(3)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                val image5Url = list?.getOrNull(4)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                val image6Url = list?.getOrNull(5)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                val image7Url = list?.getOrNull(6)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                val image8Url = list?.getOrNull(7)?.toMessageItem(null)?.let { ImageUrl(apiConfig.token, apiConfig.extractBaseUrl(), it) }
                // Visibility depends only on whether the first image exists.
                val imagesDisplay: Display = visibilityOf(image1Url!==null)
                // A babysitter sees favorite parents, while a parent or an unknown role sees
                // favorite babysitters. Because this when is an expression, a new RoleType value
                // must be handled here before the code compiles.
                val style = when(RoleType.fromRole(role)) {
                        RoleType.Babysitter -> CommunityListType.FavoriteParents(userIdValue)
                        RoleType.Parent,
                        RoleType.Unknown -> CommunityListType.FavoriteBabysitters(userIdValue)
                }
                val road = DialogAction.CommunityList( style)
                return FavoriteItemData(numberTitle, title, imagesDisplay, image1Url, image2Url, image3Url, image4Url, image5Url, image6Url, image7Url, image8Url, road)
        }

        abstract fun getNumberLabel(number: Int): String
}
