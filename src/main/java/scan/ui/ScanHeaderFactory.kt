/*
 * Builds the permission header state: an image URL for the current user plus the title and button
 * text that subclasses supply.
 */
package scan.ui

import app.model.User
import app.util.extensions.ChildImageResolver
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.ButtonState
import com.braredor.ui.community.scan.scan.CommunityScanState
import image.ImageInfo
import image.ImageUrl

abstract class ScanHeaderFactory(
    private val apiConfig: RemoteUrls,
) {

    fun buildHeader(
        currentUser: User?,
        logoId: Int?,
    ) = CommunityScanState.Permission(
        userImageUrl = ImageUrl(
            apiConfig.token,
            apiConfig.baseUrl,
            imageInfo = ImageInfo.UserV2(
                name = currentUser?.let { ChildImageResolver.resolve(it) }
                    ?: "",
                pictureId = logoId,
            )
        ),
        titleText = title,
        permissionButton = ButtonState.NormalButtonState(
            text = subtitle,
        )
    )

    abstract val subtitle: String

    abstract val title: String
}
