/*
 * Turns a community list type into an optional share item: a subclass resolves the texts through
 * getShareWording, and createShareItem picks the subtitle visibility, the subtitle and the dialog
 * action by type. Wording is a value pair whose equals and hashCode cover both strings.
 */
package feature.share

import com.braredor.kmm.ui.Display
import model.communitylist.CommunityListType
import app.dialog7.DialogAction

/**
 * Factory to create share item
 */
abstract class ShareItemFactory {

    class Wording(
        val shareTitleText: String,
        val shareSubtitleText: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false

            if (shareTitleText != other.shareTitleText) return false
            if (shareSubtitleText != other.shareSubtitleText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = shareTitleText.hashCode()
            result = 31 * result + shareSubtitleText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(" +
                "shareTitleText=$shareTitleText, " +
                "shareSubtitleText=$shareSubtitleText)"
        }

    }

    /**
     * Must return a Wording for every type, including the two types that createShareItem discards.
     */
    abstract fun getShareWording(communityType: CommunityListType): Wording

    /** createShareItem under the name the community list view model calls. */
    fun create(communityType: CommunityListType): CommunityShareItem? = createShareItem(communityType)

    fun createShareItem(communityType: CommunityListType): CommunityShareItem? {
        // Wording is fetched before the type check, so getShareWording runs even for
        // UserGodparents and UserCommonFriends, which yield null.
        val wording: Wording = getShareWording(communityType)
        return when (communityType) {
            is CommunityListType.UserGodparents,
            is CommunityListType.UserCommonFriends -> null
            is CommunityListType.AddressBookNetwork,
            is CommunityListType.EnterpriseFriends,
            is CommunityListType.FacebookFriends -> {
                // Friend-network lists always hide the subtitle, drop wording.shareSubtitleText
                // and carry DialogAction.SocialRole.Friends.
                CommunityShareItem(
                    shareTitleText = wording.shareTitleText,
                    shareSubtitleDisplay = Display.HIDDEN,
                    shareSubtitleText = "",
                    shareRoad = DialogAction.SocialRole.Friends
                )
            }
            is CommunityListType.Godparents,
            is CommunityListType.Godchildren,
            is CommunityListType.PendingGodchildren,
            is CommunityListType.FavoriteParents,
            is CommunityListType.FavoriteBabysitters -> {
                // The remaining five types show the resolved subtitle and carry no dialog action.
                // For example, FavoriteBabysitters gives VISIBLE with both babysitter texts and a
                // null road.
                CommunityShareItem(
                    shareTitleText = wording.shareTitleText,
                    shareSubtitleDisplay = Display.VISIBLE,
                    shareSubtitleText = wording.shareSubtitleText,
                    shareRoad = null
                )
            }
        }
    }
}
