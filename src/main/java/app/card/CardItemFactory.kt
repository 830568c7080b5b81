/*
 * Turns a card and the users around it into the display data for one suggested-favorite item.
 * createItem combines the card id data from the injected id factory, an image URL built from the
 * remote token and base URL, a title built from the candidate, and the three texts of the Wording
 * that each subclass supplies. It also builds accept and decline parameters from the same sender
 * and candidate ids. The suggestion flag is only passed on to the title builder.
 */
package app.card

import app.account.describeHeader
import app.account.toMessageItem as imagePath
import app.dialog7.DialogAction
import app.model.Card
import app.model.Role
import app.model.User
import card.CommonFenriNexIdDataUI
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.config.AppConfig
import image.ImageUrl

public abstract class CardItemFactory(
    private val commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    private val apiConfig: RemoteUrls,
    private val suggestionEnabled: Boolean
) {
    /**
     * Read once per item by createItem; a subclass may compute it anew on every access.
     */
    public abstract val wording: Wording

    public fun createItem(
        card: Card,
        candidate: User?,
        sender: User?,
        receiver: Role?
    ): CommonFenriNexItemSuggestedFavoriteDataUI {
        // imagePath is called on the possibly null candidate, so an image URL is built even when
        // there is no candidate.
        val imageUrl: ImageUrl = ImageUrl(
            this.apiConfig.token,
            this.apiConfig.baseUrl,
            candidate.imagePath(null)
        )
        val wording: Wording = this.wording
        val commonCardIdDataUI: CommonFenriNexIdDataUI = this.commonCardIdDataUIFactory.createCard(card, sender)
        // A missing user is represented by the id 0.
        val candidateId: Int = candidate?.id ?: 0
        val imageRoad: DialogAction.UserDetailsDialogTag = DialogAction.UserDetailsDialogTag(candidateId)
        // With no candidate the title is an empty string.
        val titleText: String = candidate?.describeHeader(sender, receiver, this.suggestionEnabled) ?: ""
        val senderId: Int = sender?.id ?: 0

        // Accept and decline carry identical arguments; for example, a null sender and candidate
        // id 7 give (0, 7, favoriteExpand) to both.
        val acceptButtonParams: AppConfig.AddSuggestedFavoriteParam =
            AppConfig.AddSuggestedFavoriteParam(senderId, candidateId, AppConfig.favoriteExpand)
        val declineButtonParams: AppConfig.RemoveSuggestedFavoriteParam =
            AppConfig.RemoveSuggestedFavoriteParam(senderId, candidateId, AppConfig.favoriteExpand)
        return CommonFenriNexItemSuggestedFavoriteDataUI(
            commonCardIdDataUI = commonCardIdDataUI,
            imageRoad = imageRoad,
            imageUrl = imageUrl,
            titleText = titleText,
            subtitleText = wording.subtitleText,
            acceptButtonText = wording.acceptButtonText,
            acceptButtonParams = acceptButtonParams,
            declineButtonText = wording.declineButtonText,
            declineButtonParams = declineButtonParams
        )
    }

    public data class Wording(
        public val subtitleText: String,
        public val acceptButtonText: String,
        public val declineButtonText: String
    )
}
