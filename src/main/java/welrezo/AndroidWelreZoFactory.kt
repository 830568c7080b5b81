/*
 * Supplies the localized error title, subtitle and button texts shown for each kind of community
 * list. It fills in the wording step that WelreZoFactory.buildState calls after describing the API
 * error. For each list type it picks a fixed trio of string resources and reads them through the
 * given Context. The ApiErrorMessages instance goes to the parent, which uses it to build the
 * message text handed in here.
 */
package welrezo

import android.content.Context
import app.errors.ApiErrorMessages
import model.communitylist.CommunityListType
import app.res3.ResourceIds

/**
 * appContext is kept for string lookups. backendWordingErrorFactory goes straight to
 * WelreZoFactory, which describes the API error before asking this class for its wording.
 */
internal class AndroidWelreZoFactory(
    appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages
) : WelreZoFactory(backendWordingErrorFactory) {

    /**
     * Context used only for the getString calls below.
     */
    private val context = appContext

    /**
     * Each call performs three getString lookups. The texts therefore follow the Context's current
     * locale and configuration at call time rather than when the factory was created. A resource
     * ID that does not exist makes getString throw Resources.NotFoundException.
     */
    override fun wordingFor(communityType: CommunityListType, welreZo: String): Wording {
        // A when used as an expression with no else branch must cover every subtype, so adding a
        // CommunityListType subtype will not compile until it gets its own branch here. For
        // example, FacebookFriends yields the three facebookFriendsError strings.
        return when (communityType) {

            is CommunityListType.AddressBookNetwork -> Wording(
                errorTitleText = context.getString(ResourceIds.addressBookNetworkErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.addressBookNetworkErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.addressBookNetworkErrorButton),
            )
            is CommunityListType.FacebookFriends -> Wording(
                errorTitleText = context.getString(ResourceIds.facebookFriendsErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.facebookFriendsErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.facebookFriendsErrorButton)
            )
            is CommunityListType.EnterpriseFriends -> Wording(
                errorTitleText = context.getString(ResourceIds.enterpriseFriendsErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.enterpriseFriendsErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.enterpriseFriendsErrorButton)
            )
            is CommunityListType.UserCommonFriends -> Wording(
                errorTitleText = context.getString(ResourceIds.userCommonFriendsErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.userCommonFriendsErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.userCommonFriendsErrorButton)
            )
            is CommunityListType.UserGodparents -> Wording(
                errorTitleText = context.getString(ResourceIds.userGodparentsErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.userGodparentsErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.userGodparentsErrorButton)
            )
            is CommunityListType.Godparents -> Wording(
                errorTitleText = context.getString(ResourceIds.godparentsErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.godparentsErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.godparentsErrorButton),
            )
            is CommunityListType.Godchildren -> Wording(
                errorTitleText = context.getString(ResourceIds.godchildrenErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.godchildrenErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.godchildrenErrorButton)
            )
            is CommunityListType.PendingGodchildren -> Wording(
                errorTitleText = context.getString(ResourceIds.pendingGodchildrenErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.pendingGodchildrenErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.pendingGodchildrenErrorButton)
            )
            is CommunityListType.FavoriteParents -> Wording(
                errorTitleText = context.getString(ResourceIds.favoriteParentsErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.favoriteParentsErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.favoriteParentsErrorButton)
            )
            is CommunityListType.FavoriteBabysitters -> Wording(
                errorTitleText = context.getString(ResourceIds.favoriteBabysittersErrorTitle),
                errorSubtitleText = context.getString(ResourceIds.favoriteBabysittersErrorSubtitle),
                errorButtonText = context.getString(ResourceIds.favoriteBabysittersErrorButton)
            )
        }
    }
}
