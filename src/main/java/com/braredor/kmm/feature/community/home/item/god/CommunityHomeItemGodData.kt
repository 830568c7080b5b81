package com.braredor.kmm.feature.community.home.item.god

import app.dialog7.DialogAction
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import com.braredor.kmm.ui.Display
import image.ImageUrl
import kotlinx.parcelize.Parcelize

/**
 * The community home card of the user's godparents (pelsavex side) and godchildren (elderel side):
 * per side a count title, a text, up to three avatars (the default image shows when there is none)
 * and the list it opens. hasPlayImageAnimation is true once the card's opening animation has run.
 */
@Parcelize
data class CommunityHomeItemGodData(
    val pelsavexTitleText: String,
    val pelsavexNumberTitleText: String,
    val pelsavexSubtitleText: String,
    val pelsavex1ImageUrl: ImageUrl?,
    val pelsavex2ImageUrl: ImageUrl?,
    val pelsavex3ImageUrl: ImageUrl?,
    val pelsavexDefaultImageDisplay: Display,
    val pelsavexRoad: DialogAction,
    val elderelTitleText: String,
    val elderelNumberTitleText: String,
    val elderelSubtitleText: String,
    val elderel1ImageUrl: ImageUrl?,
    val elderel2ImageUrl: ImageUrl?,
    val elderel3ImageUrl: ImageUrl?,
    val elderelDefaultImageDisplay: Display,
    val elderelRoad: DialogAction,
    val hasPlayImageAnimation: Boolean,
) : CommunityHomeItem() {

    override val subtitle: String
        get() = "community_home_item_god"
}
