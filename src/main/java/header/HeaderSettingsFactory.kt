package header

import app.dialog7.DialogAction
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.feature.settings.Header
import com.braredor.kmm.ui.visibilityOf
import image.ImageInfo
import image.ImageUrl

/**
 * The settings header: the signed-in user's avatar, opening that user's profile. Without a user id
 * it is hidden, with no image and no road.
 */
open class HeaderSettingsFactory(private val remoteUrls: RemoteUrls) {
    fun build(userId: Int?, currentPictureId: Int?, userText: String?): Header = Header(
        headerDisplay = (userId != null).visibilityOf(),
        headerImageUrl = userId?.let {
            ImageUrl(remoteUrls.baseUrl, remoteUrls.mediaUrl, ImageInfo.UserV2(userText.orEmpty(), currentPictureId))
        },
        headerRoad = userId?.let { DialogAction.UserDetailsDialogTag(it) },
    )
}
