/*
 * Builds a SuggestedElderelCardItemData from a card and the users around it, and leaves only the
 * three wording strings to subclasses through getWording. createCardItemData derives the header,
 * the image and both action params from the author and the viewing user. The author's charterId is
 * the target of both accept and decline, and the user's charterId is the acting user.
 */
package app.fennozo.elderel

import app.account.describeHeader
import app.account.toMessageItem
import app.model.Card
import app.model.Role
import app.model.User
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.ElderelRepositoryConfig.DeleteSuggestedElderelParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.PostElderelParams
import image.ImageUrl
import app.dialog7.DialogAction.UserDetailsDialogTag

abstract class SuggestedElderelCardItemFactory(
    private val commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    private val apiConfig: RemoteUrls,
    private val enabled: Boolean
) {

    abstract fun getWording(): Wording

    /**
     * author, user and role may all be null: a missing charterId becomes 0 and a missing header
     * becomes an empty string, so an item is always returned. For example, a null author with a
     * user whose charterId is 7 gives PostElderelParams(userId = 7, elderelId = 0).
     */
    fun createCardItemData(
        card: Card,
        author: User?,
        user: User?,
        role: Role?
    ): SuggestedElderelCardItemData {
        val imageUrl = ImageUrl(
            apiConfig.baseUrl,
            apiConfig.imageBaseUrl,
            author.toMessageItem(null)
        )
        // getWording runs once per item, so a subclass that reads resources gets them freshly for
        // each card.
        val wording = getWording()
        val commonCardId = commonCardIdDataUIFactory.createCard(card, user)
        val authorCharterId = author?.charterId ?: 0
        val imageRoad = UserDetailsDialogTag(authorCharterId)
        val headerText = author?.describeHeader(user, role, enabled) ?: ""
        val userCharterId = user?.charterId ?: 0
        val acceptParams = PostElderelParams(
            userId = userCharterId,
            elderelId = authorCharterId,
            expand = ElderelRepositoryConfig.pairExpand
        )
        val declineParams = DeleteSuggestedElderelParams(
            userId = userCharterId,
            suggestedElderelId = authorCharterId,
            expand = ElderelRepositoryConfig.deletePairExpand
        )
        return SuggestedElderelCardItemData(
            commonCardIdDataUI = commonCardId,
            imageRoad = imageRoad,
            imageUrl = imageUrl,
            titleText = headerText,
            subtitleText = wording.subtitleText,
            acceptButtonText = wording.acceptButtonText,
            acceptButtonParams = acceptParams,
            declineButtonText = wording.declineButtonText,
            declineButtonParams = declineParams
        )
    }

    data class Wording(
        val subtitleText: String,
        val acceptButtonText: String,
        val declineButtonText: String
    )
}
