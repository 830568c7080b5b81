/*
 * Turns a community list type, the viewed user and the current search text into the top bar's UI
 * data. createDataUI first asks the platform subclass for the wording through createWording. It
 * then decides whether search is active and which search action it carries. Finally it picks one
 * of three layouts: address book with scan, back-only, or searchable. Subclasses only supply the
 * wording, while visibility, icons and actions are all decided here.
 */
package com.braredor.kmm.feature.community.list.topbar

import app.dialog7.DialogAction
import app.model.User
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import model.communitylist.CommunityListType

abstract class CommunityListTopbarFactory {

    /**
     * Localized texts supplied by the subclass; searchHintText is only shown by the searchable
     * layout.
     */
    data class Wording(
        val topbarTitleText: String,
        val searchHintText: String,
    )

    fun createDataUI(
        user: User?,
        searchText: String?,
        communityType: CommunityListType
    ): CommunityListTopbarDataUI {
        val wording = createWording(
            communityType = communityType,
            firstName = user?.firstName
        )
        /**
         * Search is active only when a search text is given, even an empty one, and the type is
         * one of the five searchable ones; for example, Godparents with searchText null gives
         * false, and with "" gives true.
         */
        val displaySearchInput = searchText != null && when(communityType){
            is CommunityListType.AddressBookNetwork,
            is CommunityListType.FacebookFriends,
            is CommunityListType.EnterpriseFriends,
            is CommunityListType.UserCommonFriends,
            is CommunityListType.UserGodparents ->
                false
            is CommunityListType.FavoriteBabysitters,
            is CommunityListType.FavoriteParents,
            is CommunityListType.Godchildren,
            is CommunityListType.Godparents,
            is CommunityListType.PendingGodchildren ->
                true
        }
        /**
         * Null when search is inactive; the null branches for non-searchable types are never
         * reached here, because displaySearchInput is already false for them.
         */
        val searchRoad =  if (displaySearchInput) {
            when(communityType){
                is CommunityListType.AddressBookNetwork,
                is CommunityListType.FacebookFriends,
                is CommunityListType.EnterpriseFriends,
                is CommunityListType.UserCommonFriends,
                is CommunityListType.UserGodparents ->
                    null
                is CommunityListType.FavoriteBabysitters -> {
                    // Favorite lists pass the query with a page to exclude and a role to filter
                    // on; searchText cannot be null here because displaySearchInput already
                    // checked it.
                    DialogAction.CommunitySearch(
                        query = searchText,
                        without = listOf("favorite_babysitters"),
                        role = "babysitter",
                    )
                }
                is CommunityListType.FavoriteParents -> {
                    DialogAction.CommunitySearch(
                        query = searchText,
                        without = listOf("favorite_parents"),
                        role = "parent",
                    )
                }
                is CommunityListType.PendingGodchildren,
                is CommunityListType.Godchildren,
                is CommunityListType.Godparents ->{
                    // Pelsavex and elderel lists search with no page or role filter.
                    DialogAction.CommunitySearch(
                        query = searchText,
                        without = null,
                        role = null,
                    )
                }
            }
        }else{
            null
        }
        return when(communityType){
            is CommunityListType.AddressBookNetwork ->{
                // Only the address book list shows the scan button, wired to CommunityScan; search
                // stays hidden.
                CommunityListTopbarDataUI(
                    titleText = wording.topbarTitleText,
                    icon = Icon.IC_BACK,
                    scanDisplay = Display.VISIBLE,
                    scanIcon = Icon.IC_ADDRESS_BOOK,
                    scanRoad = DialogAction.CommunityScan,
                    searchDisplay = Display.HIDDEN,
                    searchOpenIcon = Icon.NONE,
                    searchHint = "",
                    searchText = "",
                    searchRoad = null,
                )
            }
            is CommunityListType.FacebookFriends,
            is CommunityListType.EnterpriseFriends,
            is CommunityListType.UserCommonFriends,
            is CommunityListType.UserGodparents ->{
                CommunityListTopbarDataUI(
                    titleText = wording.topbarTitleText,
                    icon = Icon.IC_BACK,
                    scanDisplay = Display.HIDDEN,
                    scanIcon = Icon.NONE,
                    scanRoad = null,
                    searchDisplay = Display.HIDDEN,
                    searchOpenIcon = Icon.NONE,
                    searchHint = "",
                    searchText = "",
                    searchRoad = null,
                )
            }
            is CommunityListType.FavoriteBabysitters,
            is CommunityListType.FavoriteParents,
            is CommunityListType.Godchildren,
            is CommunityListType.Godparents,
            is CommunityListType.PendingGodchildren ->{
                // The search field is always visible for these types; with searchText null it
                // shows empty text and has no searchRoad.
                CommunityListTopbarDataUI(
                    titleText = wording.topbarTitleText,
                    icon = Icon.IC_BACK,
                    scanDisplay = Display.HIDDEN,
                    scanIcon = Icon.NONE,
                    scanRoad = null,
                    searchDisplay = Display.VISIBLE,
                    searchOpenIcon = Icon.IC_SEARCH,
                    searchHint = wording.searchHintText,
                    searchText = searchText ?: "",
                    searchRoad = searchRoad,
                )
            }
        }
    }

    /**
     * Platform hook supplying the localized title and hint; firstName is the given user's first
     * name, or null when the user is null.
     */
    abstract fun createWording(
        communityType: CommunityListType,
        firstName: String?
    ) : Wording

    companion object
}
