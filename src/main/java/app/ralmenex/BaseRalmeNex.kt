/*
 * Builds a RoadApi for a picture details dialog by pairing the configured token and base URL with
 * the dialog's picture id.
 */
package app.ralmenex

import app.dialog7.DialogAction
import app.roadapi.RoadApi
import com.braredor.kmm.client.remote.RemoteUrls
import image.ImageInfo
import image.ImageUrl

abstract class BaseRalmeNex(private val apiConfig: RemoteUrls) {

    fun createRoadApi(road: DialogAction.PictureDetailsDialog2): RoadApi {
        // ImageInfo.CustomV2 carries only the picture id, so every RoadApi made here differs only
        // by the dialog's picture.
        val imageUrl = ImageUrl(
            pictureResizeUrl = apiConfig.token,
            pictureUrl = apiConfig.baseUrl,
            imageInfo = ImageInfo.CustomV2(pictureId = road.pictureId)
        )

        return RoadApi(imageUrl)
    }
}
