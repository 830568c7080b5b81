/*
 * Pairs an ImageInfo with two base urls to build a sized picture url and to derive initials.
 * Url-based kinds go to the resize endpoint with the picture url passed as a parameter, while
 * id-based kinds put the id into the path of the picture url.
 */
package image

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageUrl(
    private val pictureResizeUrl: String,
    private val pictureUrl: String,
    val imageInfo: ImageInfo
) : Parcelable {
    // First letter of each word of the name, skipping words that start with "(".
    fun getInitials() =
        imageInfo.nameOrEmpty().split(" ")
            .mapNotNull { it.firstOrNull() }.filterNot { it.toString() == "(" }.joinToString("")

    fun buildUrl(size: ImageSize): String? {
        val url = when (imageInfo) {
            is ImageInfo.Custom, is ImageInfo.User -> {
                // For example, User("Ann", "a.png") with width 100, height 0 and CENTER_CROP gives
                // "<pictureResizeUrl>?width=100&scale_type=center_crop&url=a.png".
                val params = listOfNotNull(size.toWidthParam(), size.toHeightParam(), size.toScaleTypeParam(), imageInfo.toUrlParam())
                    .joinToString("&")
                "$pictureResizeUrl?$params"
            }
            is ImageInfo.CustomV2 -> {
                val params = listOfNotNull(size.toWidthParam(), size.toHeightParam(), size.toScaleTypeParam())
                    .joinToString("&")
                "$pictureUrl/${imageInfo.pictureId}?$params"
            }
            is ImageInfo.UserV2 -> {
                val params = listOfNotNull(size.toWidthParam(), size.toHeightParam(), size.toScaleTypeParam())
                    .joinToString("&")
                "$pictureUrl/${imageInfo.pictureId}?$params"
            }
            else -> pictureResizeUrl
        }
        // Emptiness is checked after building, so CustomV2(0) gives null rather than
        // "<pictureUrl>/0?…".
        return if (imageInfo.isEmpty()) null else url
    }
}
