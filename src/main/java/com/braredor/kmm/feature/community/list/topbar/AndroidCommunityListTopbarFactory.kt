/*
 * Resolves the community list top bar's title and search hint from Android string resources, with
 * one case per CommunityListType. The shared CommunityListTopbarFactory calls createWording while
 * it builds the top bar and passes the viewed user's first name, which only the Godparents case
 * uses. Types whose top bar hides the search field get an empty hint, because the base factory
 * never shows a hint for them.
 */
package com.braredor.kmm.feature.community.list.topbar

import android.content.Context
import app.res3.ResourceIds
import model.communitylist.CommunityListType

/**
 * Holds the context only to read strings, which are looked up again on each createWording call
 * rather than cached.
 */
class AndroidCommunityListTopbarFactory(
    private val appContext: Context
) : CommunityListTopbarFactory() {

    override fun createWording(
        communityType: CommunityListType,
        firstName: String?
    ): Wording = when(communityType){
        is CommunityListType.AddressBookNetwork -> {
            // The search hint is left empty because the base factory hides search for this type,
            // so the hint is never shown.
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.addressBookNetworkTitle),
                searchHintText = ""
            )
        }
        is CommunityListType.EnterpriseFriends -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.enterpriseFriendsTitle),
                searchHintText = ""
            )
        }
        is CommunityListType.FacebookFriends -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.facebookFriendsTitle),
                searchHintText = ""
            )
        }
        is CommunityListType.FavoriteBabysitters -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.favoriteBabysittersTitle),
                searchHintText = appContext.getString(ResourceIds.favoriteBabysittersSearchHint)
            )
        }
        is CommunityListType.FavoriteParents -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.favoriteParentsTitle),
                searchHintText = appContext.getString(ResourceIds.favoriteParentsSearchHint)
            )
        }
        is CommunityListType.Godchildren -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.godchildrenTitle),
                searchHintText = appContext.getString(ResourceIds.godchildrenSearchHint)
            )
        }
        is CommunityListType.Godparents -> {
            // With no first name, the generic godparents title is used; otherwise the name is
            // passed as a format argument to the named title resource, so a user named Léa gets
            // that title formatted with Léa.
            if(firstName == null){
                Wording(
                    topbarTitleText = appContext.getString(ResourceIds.godparentsTitle),
                    searchHintText = appContext.getString(ResourceIds.godparentsSearchHint)
                )
            }else{
                Wording(
                    topbarTitleText = appContext.getString(ResourceIds.godparentsTitleWithName,firstName),
                    searchHintText = appContext.getString(ResourceIds.godparentsSearchHint)
                )
            }
        }
        is CommunityListType.PendingGodchildren -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.pendingGodchildrenTitle),
                searchHintText = appContext.getString(ResourceIds.pendingGodchildrenSearchHint)
            )
        }
        is CommunityListType.UserCommonFriends -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.userCommonFriendsTitle),
                searchHintText = ""
            )
        }
        is CommunityListType.UserGodparents -> {
            Wording(
                topbarTitleText = appContext.getString(ResourceIds.userGodparentsTitle),
                searchHintText = ""
            )
        }
    }
}
