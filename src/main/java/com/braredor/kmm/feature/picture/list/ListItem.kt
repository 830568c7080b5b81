/*
 * Picture list entries that expose a subtitle through SubtitleProvider.
 */
package com.braredor.kmm.feature.picture.list

import image.ImageUrl
import ui.text.SubtitleProvider

sealed class ListItem : SubtitleProvider {

    data class Picture(
        val imageUrl: ImageUrl,
        val pictureId: Int
    ) : ListItem() {
        /**
         * For pictureId 7 the subtitle is picture_list_item_picture_7.
         */
        override val subtitle: String
            get() = "picture_list_item_picture_$pictureId"
    }
}
