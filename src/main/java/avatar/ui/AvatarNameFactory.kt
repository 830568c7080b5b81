/*
 * Builds pairs of avatar image URL and display name for users. createForUser takes the name from
 * the header description, then builds the image info from that name and the current picture id,
 * and builds the URL from the API token and base URL. createForOptionalUser uses a deleted-user
 * image and the delete label instead when the user is null.
 */
package avatar.ui

import app.account.describeHeader
import app.action.label.DeleteFactory
import app.model.ActivityAttributes
import app.model.InfoRequest
import com.braredor.kmm.client.remote.RemoteUrls
import image.ImageInfo
import image.ImageUrl

abstract class AvatarNameFactory(
    private val apiConfig: RemoteUrls,
    private val deleteFactory: DeleteFactory,
    private val deleteEnabled: Boolean
) {
    fun createForUser(
        targetUser: InfoRequest,
        me: InfoRequest?,
        activity: ActivityAttributes?
    ): CommonAvatarNameDataUI {
        val name = targetUser.describeHeader(me, activity, deleteEnabled)
        val image = ImageInfo.UserV2(name, targetUser.currentPictureId)
        val imageUrl = ImageUrl(apiConfig.token, apiConfig.baseUrl, image)
        return CommonAvatarNameDataUI(imageUrl, name)
    }

    fun createForOptionalUser(
        user: InfoRequest?,
        me: InfoRequest?,
        activity: ActivityAttributes?
    ): CommonAvatarNameDataUI {
        if(user == null) {
            val imageUrl = ImageUrl(apiConfig.token, apiConfig.baseUrl, ImageInfo.UserDeleted)
            return CommonAvatarNameDataUI(imageUrl, deleteFactory.getLabel())
        } else {
            return createForUser(user, me, activity)
        }
    }


}
