/*
 * Converts between UserFeedDB rows and UserFeed models. The feed has twelve friend and godparent
 * lists. A read sets each list to null and copies its id column, and toEntity writes the twelve
 * ids back.
 */
package app.dbmap

import app.adapter.Absent
import app.model.UserFeed
import com.braredor.kmm.db.UserFeedDB

/**
 * The row column pendingGodparentsIds feeds the model field pendingGodparentsId; the plural form
 * exists only on the row side.
 */
fun UserFeedDB.toDomain() = UserFeed(
        id = id,
        godparents = null,
        godparentsId = godparentsId,
        pendingGodparents = null,
        pendingGodparentsId = pendingGodparentsIds,
        godchildren = null,
        godchildrenId = godchildrenId,
        pendingGodchildren = null,
        pendingGodchildrenId = pendingGodchildrenId,
        suggestedGodchildren = null,
        suggestedGodchildrenId = suggestedGodchildrenId,
        favoriteBabysitters = null,
        favoriteBabysittersId = favoriteBabysittersId,
        favoriteParents = null,
        favoriteParentsId = favoriteParentsId,
        friends = null,
        friendsId = friendsId,
        commonFriends = null,
        commonFriendsId = commonFriendsId,
        addressBookFriends = null,
        addressBookFriendsId = addressBookFriendsId,
        facebookFriends = null,
        facebookFriendsId = facebookFriendsId,
        enterpriseFriends = null,
        enterpriseFriendsId = enterpriseFriendsId)

/**
 * This is the same pairing reversed: pendingGodparentsId goes into the pendingGodparentsIds
 * column, so renaming either side means editing both functions.
 */
fun UserFeed.toEntity() = UserFeedDB(
        id = id,
        godparentsId = godparentsId,
        pendingGodparentsIds = pendingGodparentsId,
        godchildrenId = godchildrenId,
        pendingGodchildrenId = pendingGodchildrenId,
        suggestedGodchildrenId = suggestedGodchildrenId,
        favoriteBabysittersId = favoriteBabysittersId,
        favoriteParentsId = favoriteParentsId,
        friendsId = friendsId,
        commonFriendsId = commonFriendsId,
        addressBookFriendsId = addressBookFriendsId,
        facebookFriendsId = facebookFriendsId,
        enterpriseFriendsId = enterpriseFriendsId)

/**
 * Returns userFeedDBAdapter() unchanged.
 */
fun newUserFeedDBAdapter() = userFeedDBAdapter()
