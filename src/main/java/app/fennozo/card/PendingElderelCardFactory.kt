/*
 * Builds a PendingElderelCardData from a card, two users and a role. createCard takes the subtitle
 * and both button texts from the abstract wording, which subclasses supply. It fills the remaining
 * fields from user and otherUser through the injected id factory and RemoteUrls. The enabled flag
 * is used only when describing the title header. Accept and decline params carry the same id pair
 * and differ only in their expand value.
 */
package app.fennozo.card

import app.account.describeHeader
import app.account.toMessageItem
import card.CommonFenriNexIdDataUI
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import app.dialog7.DialogAction
import image.ImageUrl
import app.model.Card
import app.model.Role
import app.model.User

/**
 * Subclasses provide only wording; all card assembly stays here.
 */
abstract class PendingElderelCardFactory(
    private val commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    private val apiConfig: RemoteUrls,
    private val enabled: Boolean,
) {

    abstract val wording: Wording

    /**
     * user drives the picture, the dialog tag id and the title, while otherUser drives the common
     * id data and the account id. A null user gives id 0 and an empty title.
     */
    fun createCard(card: Card, user: User?, otherUser: User?, role: Role?): PendingElderelCardData {
        val otherUserPicture = user.toMessageItem(null)
        val imageUrl = ImageUrl(apiConfig.token, apiConfig.baseUrl, otherUserPicture)
        // wording is read once, so a getter that builds a new Wording on each access, like
        // ResourceCardFactory's, runs once per card.
        val wording: Wording = this.wording
        val commonCardIdDataUI: CommonFenriNexIdDataUI = commonCardIdDataUIFactory.createCard(card, otherUser)
        // The same id 0 fallback applies to otherAccountId below, so two null users produce params
        // of (0, 0).
        val otherUserId: Int = user?.id ?: 0
        val userDetailsDialogTag = DialogAction.UserDetailsDialogTag(otherUserId)
        // The title is empty either when user is null or when describeHeader returns null.
        val alias: String = if (user == null) {
            ""
        } else {
            user.describeHeader(otherUser, role, enabled) ?: ""
        }
        val otherAccountId: Int = otherUser?.id ?: 0
        // Accept uses pairExpand and decline uses deletePairExpand. Both share the same (account,
        // user) id pair.
        val acceptButtonParams = ElderelRepositoryConfig.PostElderelParams(
            otherAccountId, otherUserId, ElderelRepositoryConfig.pairExpand)
        val declineButtonParams = ElderelRepositoryConfig.DeletePendingElderelParams(
            otherAccountId, otherUserId, ElderelRepositoryConfig.deletePairExpand)
        // Arguments are positional in constructor order, with only titleText named.
        return PendingElderelCardData(
            commonCardIdDataUI,
            userDetailsDialogTag,
            imageUrl,
            titleText = alias,
            wording.subtitleText,
            wording.acceptButtonText,
            acceptButtonParams,
            wording.declineButtonText,
            declineButtonParams)
    }

    /**
     * Compared by value over its three texts, with the same field-by-field equals and
     * 31-multiplier hashCode scheme as the card data.
     */
    class Wording(
        val subtitleText: String,
        val acceptButtonText: String,
        val declineButtonText: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Wording) {
                when {
                    subtitleText != other.subtitleText -> return false
                    acceptButtonText != other.acceptButtonText -> return false
                    declineButtonText != other.declineButtonText -> return false
                    else -> return true
                }
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            var result: Int = subtitleText.hashCode()
            result = 31 * result + acceptButtonText.hashCode()
            result = 31 * result + declineButtonText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(subtitleText=$subtitleText, acceptButtonText=$acceptButtonText, declineButtonText=$declineButtonText)"
        }
    }
}
