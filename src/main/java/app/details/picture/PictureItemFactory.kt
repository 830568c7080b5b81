/*
 * Turns a user and an info list into a picture strip item. It keeps only the Picture entries and
 * makes an image URL for each from the remote URL config. The first three are paired with actions
 * that open the whole list at index 0, 1 or 2. The variant is chosen from the list's totalCount,
 * not from how many pictures arrived, and subclasses supply the count label text.
 */
package app.details.picture

import app.dialog7.DialogAction
import app.model.InfoList
import app.model.Picture
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import image.ImageInfo
import image.ImageUrl

abstract class PictureItemFactory(
    private val apiConfig: RemoteUrls,
) {
    fun createPictureItem(
        user: User?,
        infoList: InfoList?,
    ): PictureItem? {
        val params = infoList ?: return null
        // A null data list, or one with no Picture entries, yields no item.
        val infos = params.data?.filterIsInstance<Picture>() ?: return null
        if (infos.isEmpty()) {
            return null
        }
        // A missing totalCount becomes 0, which falls to the else branch and returns null even
        // when pictures exist.
        val picturesMaxCount = params.totalCount ?: 0
        // The photo list fetches this user by id: the user's own id (her charter's id fetched another user or none).
        val userId = user?.id ?: 0
        val items = infos.map { info ->
            ImageUrl(
                pictureResizeUrl = apiConfig.token,
                pictureUrl = apiConfig.rootServerUrl,
                imageInfo = ImageInfo.CustomV2(
                    pictureId = info.id,
                )
            )
        }
        // getOrNull leaves a slot's image null when fewer pictures arrived than totalCount claims.
        // For example, with totalCount 3 but two pictures, Picture3 gets a null third image.
        val item0 = items.getOrNull(0)
        val item1 = items.getOrNull(1)
        val item2 = items.getOrNull(2)
        val road0 = DialogAction.PictureList(
            userId = userId,
            infoList = infos,
            startingIndex = 0,
        )
        val road1 = DialogAction.PictureList(
            userId = userId,
            infoList = infos,
            startingIndex = 1,
        )
        val road2 = DialogAction.PictureList(
            userId = userId,
            infoList = infos,
            startingIndex = 2,
        )
        return when {
            // For totalCount 5, this picks PictureMore3 with label text built from 3 (5 minus 2).
            picturesMaxCount > 3 -> PictureItem.PictureMore3(
                image0ImageUrl = item0,
                road0 = road0,
                image1ImageUrl = item1,
                road1 = road1,
                image2ImageUrl = item2,
                road2 = road2,
                countText = buildCountText(picturesMaxCount - 2),
            )

            // This branch is reached only when totalCount is exactly 3, since larger counts
            // matched above.
            picturesMaxCount >= 3 -> PictureItem.Picture3(
                image0ImageUrl = item0,
                road0 = road0,
                image1ImageUrl = item1,
                road1 = road1,
                image2ImageUrl = item2,
                road2 = road2,
            )

            picturesMaxCount >= 2 -> PictureItem.Picture2(
                image0ImageUrl = item0,
                road0 = road0,
                image1ImageUrl = item1,
                road1 = road1,
            )

            picturesMaxCount >= 1 -> PictureItem.Picture1(
                image0ImageUrl = item0,
                road0 = road0,
            )

            else -> null
        }
    }

    /**
     * Receives the number computed above and returns the label shown on PictureMore3.
     */
    abstract fun buildCountText(count: Int): String
}
