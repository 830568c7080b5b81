/*
 * Holds a requested width, height and scale type and turns each into a query parameter for
 * ImageUrl.buildUrl.
 */
package image

abstract class ImageSize(private val width: Int, private val height: Int, private val scaleType: ScaleType) {
    /**
     * Zero means unset: the result is null, which listOfNotNull in buildUrl then drops.
     */
    fun toHeightParam(): String? = if (height == 0) null else "height=$height"
    fun toScaleTypeParam(): String {
        return when (scaleType) {
            ImageSize.ScaleType.CENTER_CROP -> "scale_type=center_crop"
            ImageSize.ScaleType.CENTER_INSIDE -> "scale_type=center_inside"
        }
    }

    fun toWidthParam(): String? = if (width == 0) null else "width=$width"

    enum class ScaleType { CENTER_CROP, CENTER_INSIDE }
}
