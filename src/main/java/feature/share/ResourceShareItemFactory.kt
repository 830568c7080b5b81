/*
 * Resolves share wording from Android string resources through an application Context.
 * ShareItemFactory.createShareItem calls getShareWording before it decides which of these texts it
 * actually uses.
 */
package feature.share

import android.content.Context
import model.communitylist.CommunityListType
import app.res3.ResourceIds

/**
 * Implementation to retrieve share item wording in Resource (need context to retrieve the string)
 */
class ResourceShareItemFactory(private val appContext: Context) : ShareItemFactory() {
    /**
     * The when is used as a value with no else branch, so every CommunityListType subtype needs a
     * branch here, and adding a subtype will not compile until one is added.
     */
    override fun getShareWording(communityType: CommunityListType): Wording {
        // The three friend-network types read only a title and leave the subtitle empty, since
        // createShareItem hides it and puts an empty string in its place anyway. UserGodparents
        // and UserCommonFriends read no resources because createShareItem returns null for them.
        // The godparent, godchild and favorite types read both a title and a subtitle resource;
        // for example, Godparents gives shareTitleGodparents with shareSubtitleGodparents.
        return when (communityType) {
            is CommunityListType.AddressBookNetwork -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitleAddressBook),
                shareSubtitleText = ""
            )
            is CommunityListType.FacebookFriends -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitleFacebook),
                shareSubtitleText = ""
            )
            is CommunityListType.EnterpriseFriends -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitleEnterprise),
                shareSubtitleText = ""
            )
            is CommunityListType.UserGodparents,
            is CommunityListType.UserCommonFriends -> Wording(
                shareTitleText = "",
                shareSubtitleText = ""
            )
            is CommunityListType.Godparents -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitleGodparents),
                shareSubtitleText = appContext.getString(ResourceIds.shareSubtitleGodparents)
            )
            is CommunityListType.Godchildren -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitleGodchildren),
                shareSubtitleText = appContext.getString(ResourceIds.shareSubtitleGodchildren)
            )
            is CommunityListType.PendingGodchildren -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitlePendingGodchildren),
                shareSubtitleText = appContext.getString(ResourceIds.shareSubtitlePendingGodchildren)
            )
            is CommunityListType.FavoriteParents -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitleFavoriteParents),
                shareSubtitleText = appContext.getString(ResourceIds.shareSubtitleFavoriteParents)
            )
            is CommunityListType.FavoriteBabysitters -> Wording(
                shareTitleText = appContext.getString(ResourceIds.shareTitleFavoriteBabysitters),
                shareSubtitleText = appContext.getString(ResourceIds.shareSubtitleFavoriteBabysitters)
            )
        }
    }
}
