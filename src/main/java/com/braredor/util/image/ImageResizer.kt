package com.braredor.util.image

import e20.h
import image.ImageSize
import image.ImageUrl

data class ImageResizer(
    val imageUrl: ImageUrl,
    val size: ImageSize
) {

    fun getUrl(): String? {
        return imageUrl.buildUrl(size)
    }

    fun toModel(): h? {
        // Yields null whenever buildUrl yields null for this size.
        return imageUrl.buildUrl(size)?.let { h(it) }
    }
}
