/*
 * Pairs an ImageUrl with an ImageSize and builds the sized URL, either as a string or as a
 * GlideUrl, or null when buildUrl returns null.
 */
package com.braredor.util.image

import com.bumptech.glide.load.model.GlideUrl
import image.ImageSize
import image.ImageUrl

data class ImageResizer(
    val imageUrl: ImageUrl,
    val size: ImageSize
) {

    fun getUrl(): String? {
        return imageUrl.buildUrl(size)
    }

    fun toModel(): GlideUrl? {
        return imageUrl.buildUrl(size)?.let { GlideUrl(it) }
    }
}
