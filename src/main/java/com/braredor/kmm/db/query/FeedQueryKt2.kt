/*
 * Builds a user feed by taking the stored feed row, or a blank one keyed by the id, and filling
 * each of its twelve user lists with a page of users, one page per matching expand. Each entry id
 * in a page becomes a user through queryUser with that same expand. queryUser calls back here with
 * its own UserExpand sub-expands, so the two functions recurse one level of the expand tree at a
 * time. Pages are gathered in local variables and copied onto the feed only at the end.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.*

/**
 * An empty [UserFeed] for [id]: no lists, each key built from the id.
 */
private fun emptyFeedRecord(id: Int): UserFeed = UserFeed(
    id = id,
    godparents = null,
    godparentsId = UserFeed.godparentsKey(id),
    pendingGodparents = null,
    pendingGodparentsId = UserFeed.pendingGodparentsKey(id),
    godchildren = null,
    godchildrenId = UserFeed.godchildrenKey(id),
    pendingGodchildren = null,
    pendingGodchildrenId = UserFeed.pendingGodchildrenKey(id),
    suggestedGodchildren = null,
    suggestedGodchildrenId = UserFeed.suggestedGodchildrenKey(id),
    favoriteBabysitters = null,
    favoriteBabysittersId = UserFeed.favoriteBabysittersKey(id),
    favoriteParents = null,
    favoriteParentsId = UserFeed.favoriteParentsKey(id),
    friends = null,
    friendsId = UserFeed.friendsKey(id),
    commonFriends = null,
    commonFriendsId = UserFeed.commonFriendsKey(id),
    addressBookFriends = null,
    addressBookFriendsId = UserFeed.addressBookFriendsKey(id),
    facebookFriends = null,
    facebookFriendsId = UserFeed.facebookFriendsKey(id),
    enterpriseFriends = null,
    enterpriseFriendsId = UserFeed.enterpriseFriendsKey(id),
)

/**
 * Loads the [UserFeed] with [feedId] and fills each user list selected by [expands].
 * Returns null when there is no id or nothing to expand.
 */
fun DaoProvider.queryUserFeed(
    feedId: Int?,
    expands: List<UserExpand>,
): UserFeed? {
    if (feedId == null) return null
    // An empty list gives null even when a stored row exists, so a caller with no user sub-expands
    // gets no feed at all.
    if (expands.isEmpty()) return null

    // No stored row: start from an empty feed with the default keys for this id.
    val feed = userFeedDao().findById(feedId) ?: emptyFeedRecord(feedId)

    // Each list starts null and is set only by a matching expand. The final copy writes all
    // twelve, so any list the loaded row already carried is replaced by null unless it is
    // requested.
    var godparents: InfoList? = null
    var pendingGodparents: InfoList? = null
    var godchildren: InfoList? = null
    var pendingGodchildren: InfoList? = null
    var suggestedGodchildren: InfoList? = null
    var favoriteBabysitters: InfoList? = null
    var favoriteParents: InfoList? = null
    var friends: InfoList? = null
    var commonFriends: InfoList? = null
    var addressBookFriends: InfoList? = null
    var facebookFriends: InfoList? = null
    var enterpriseFriends: InfoList? = null

    // When two expands name the same relation type, the later one in the list overwrites the
    // earlier page.
    expands.forEach { expand ->
        val userLookup = { id: String? -> queryUser(id?.toIntOrNull(), expand) }
        when (expand.nameValue) {
            UserExpand.RelationType.Godparents ->
                godparents = pageOf(feed.godparentsId, expand.limit, transform = userLookup)
            UserExpand.RelationType.PendingGodparents ->
                pendingGodparents = pageOf(feed.pendingGodparentsId, expand.limit, transform = userLookup)
            UserExpand.RelationType.Godchildren ->
                godchildren = pageOf(feed.godchildrenId, expand.limit, transform = userLookup)
            UserExpand.RelationType.PendingGodchildren ->
                pendingGodchildren = pageOf(feed.pendingGodchildrenId, expand.limit, transform = userLookup)
            UserExpand.RelationType.SuggestedGodchildren ->
                suggestedGodchildren = pageOf(feed.suggestedGodchildrenId, expand.limit, transform = userLookup)
            UserExpand.RelationType.FavoriteBabysitters ->
                favoriteBabysitters = pageOf(feed.favoriteBabysittersId, expand.limit, transform = userLookup)
            UserExpand.RelationType.FavoriteParents ->
                favoriteParents = pageOf(feed.favoriteParentsId, expand.limit, transform = userLookup)
            UserExpand.RelationType.Friends ->
                friends = pageOf(feed.friendsId, expand.limit, transform = userLookup)
            UserExpand.RelationType.CommonFriends ->
                commonFriends = pageOf(feed.commonFriendsId, expand.limit, transform = userLookup)
            UserExpand.RelationType.AddressBookFriends ->
                addressBookFriends = pageOf(feed.addressBookFriendsId, expand.limit, transform = userLookup)
            UserExpand.RelationType.FacebookFriends ->
                facebookFriends = pageOf(feed.facebookFriendsId, expand.limit, transform = userLookup)
            UserExpand.RelationType.EnterpriseFriends ->
                enterpriseFriends = pageOf(feed.enterpriseFriendsId, expand.limit, transform = userLookup)
            // Other relation types are not part of a user feed.
            else -> Unit
        }
    }

    // The stored row's own keys and id are kept as loaded, so only the twelve list fields differ
    // from the row found above.
    return feed.copy(
        godparents = godparents,
        pendingGodparents = pendingGodparents,
        godchildren = godchildren,
        pendingGodchildren = pendingGodchildren,
        suggestedGodchildren = suggestedGodchildren,
        favoriteBabysitters = favoriteBabysitters,
        favoriteParents = favoriteParents,
        friends = friends,
        commonFriends = commonFriends,
        addressBookFriends = addressBookFriends,
        facebookFriends = facebookFriends,
        enterpriseFriends = enterpriseFriends,
    )
}
