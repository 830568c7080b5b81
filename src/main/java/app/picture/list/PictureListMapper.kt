/*
 * Maps pictures to a PictureList of image items, building each item's URL from the shared
 * RemoteUrls config and the picture id.
 */
package app.picture.list

import app.dialog7.DialogAction
import app.model.Picture
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.feature.picture.list.ListItem
import com.braredor.kmm.feature.picture.list.PictureList
import image.ImageInfo
import image.ImageUrl

abstract class PictureListMapper(private val apiConfig: RemoteUrls) {

    fun buildPictureList(
        pictures: List<Picture>,
        pictureListInput: DialogAction.PictureList?,
    ): PictureList {
        // Items keep the input order. Without a DialogAction.PictureList the start index is 0, and
        // a given index is passed on unchecked, even for an empty list.
        return PictureList(
            items = pictures.map { picture ->
                ListItem.Picture(
                    imageUrl = ImageUrl(
                        pictureResizeUrl = apiConfig.token,
                        pictureUrl = apiConfig.baseUrl,
                        imageInfo = ImageInfo.CustomV2(pictureId = picture.id),
                    ),
                    pictureId = picture.id,
                )
            },
            initIndex = pictureListInput?.startingIndex ?: 0,
        )
    }

}
