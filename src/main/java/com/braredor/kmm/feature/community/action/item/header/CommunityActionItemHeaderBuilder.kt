package com.braredor.kmm.feature.community.action.item.header

import app.account.describeHeader
import app.dialog7.DialogAction
import model.ActivityAttributes
import model.InfoRequest
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.Display
import image.ImageInfo
import image.ImageUrl

abstract class CommunityActionItemHeaderBuilder(
    private val apiConfig: RemoteUrls,
    private val includeOwner: Boolean
) {

    fun createHeader(
        info: InfoRequest?,
        detail: InfoRequest?,
        attributes: ActivityAttributes?
    ): CommunityActionItemHeaderData {
        // A null info still yields a header: empty name, null imageId and dialog tag id 0.
        val displayName = info?.describeHeader(detail, attributes, includeOwner) ?: ""
        val imageId = info?.currentPictureId
        val imageInfo = ImageInfo.UserV2(
            name = displayName,
            pictureId = imageId
        )
        val url = ImageUrl(apiConfig.token, apiConfig.baseUrl, imageInfo)
        val title = formatTitle(displayName)
        // The subtitle is always empty and hidden; only image, title and target user vary.
        return CommunityActionItemHeaderData(
            imageUrl = url,
            titleText = title,
            subtitleText = "",
            subtitleDisplay = Display.HIDDEN,
            road = DialogAction.UserDetailsDialogTag(info?.id ?: 0)
        )
    }

    /**
     * Formats the header title for the given display name.
     *
     * @param name display name of the person, empty when unknown.
     * @return the title text shown in the header.
     */
    abstract fun formatTitle(name: String): String

}
