package com.braredor.kmm.feature.community.home.item.god

import app.account.toMessageItem
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.visibilityOf
import app.dialog7.DialogAction
import image.ImageUrl
import model.communitylist.CommunityListType

/**
 * Builds the godparents / godchildren card from the two lists and their counts, like the favorites
 * card. The wording is left to subclasses.
 */
abstract class CommunityHomeItemGodDataFactory(private val apiConfig: RemoteUrls) {

    fun createItemData(
        userId: Int?,
        currentUserClickedGod: Boolean,
        countGodparents: Int?,
        godparents: List<*>?,
        countGodchildren: Int?,
        godchildren: List<*>?,
    ): CommunityHomeItemGodData {
        // A missing count shows 0, a missing user id opens the lists of user 0.
        val pelsavexCount = countGodparents ?: 0
        val elderelCount = countGodchildren ?: 0
        val userIdValue = userId ?: 0
        val pelsavexImages = imagesOf(godparents)
        val elderelImages = imagesOf(godchildren)
        return CommunityHomeItemGodData(
            pelsavexTitleText = getPelsavexTitle(pelsavexCount),
            pelsavexNumberTitleText = pelsavexCount.toString(),
            pelsavexSubtitleText = pelsavexSubtitle,
            pelsavex1ImageUrl = pelsavexImages.getOrNull(0),
            pelsavex2ImageUrl = pelsavexImages.getOrNull(1),
            pelsavex3ImageUrl = pelsavexImages.getOrNull(2),
            pelsavexDefaultImageDisplay = visibilityOf(pelsavexImages.isEmpty()),
            pelsavexRoad = DialogAction.CommunityList(CommunityListType.Godparents(userIdValue)),
            elderelTitleText = getElderelTitle(elderelCount),
            elderelNumberTitleText = elderelCount.toString(),
            elderelSubtitleText = elderelSubtitle,
            elderel1ImageUrl = elderelImages.getOrNull(0),
            elderel2ImageUrl = elderelImages.getOrNull(1),
            elderel3ImageUrl = elderelImages.getOrNull(2),
            elderelDefaultImageDisplay = visibilityOf(elderelImages.isEmpty()),
            elderelRoad = DialogAction.CommunityList(CommunityListType.Godchildren(userIdValue)),
            hasPlayImageAnimation = currentUserClickedGod,
        )
    }

    // The avatars of the first three users of a list; other entries are skipped.
    private fun imagesOf(users: List<*>?): List<ImageUrl> =
        users.orEmpty().filterIsInstance<User>().take(3).map { ImageUrl(apiConfig.token, apiConfig.baseUrl, it.toMessageItem(null)) }

    abstract fun getPelsavexTitle(count: Int): String

    abstract fun getElderelTitle(count: Int): String

    abstract val pelsavexSubtitle: String

    abstract val elderelSubtitle: String
}
