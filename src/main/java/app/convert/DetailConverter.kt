/*
 * Turns a user payload's relationship lists into the user feed container. toDetailInfo converts
 * the commonFriends and godparents lists, mapping each element through toFull under a key built
 * from the user id. toDetail then maps that result into a UserFeed that carries only those two
 * lists, sets every other relation to null, and still derives each relation's key from the same
 * id.
 */
package app.convert

import app.model.UserFeed
import app.serial.UserFeedSerial
import app.serial.UserSerial

/**
 * Feed container from serialized payload.
 */
fun UserFeedSerial.toDetail(): UserFeed = UserFeed(
    id = id,
    godparents = godparents,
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
    commonFriends = commonFriends,
    commonFriendsId = UserFeed.commonFriendsKey(id),
    addressBookFriends = null,
    addressBookFriendsId = UserFeed.addressBookFriendsKey(id),
    facebookFriends = null,
    facebookFriendsId = UserFeed.facebookFriendsKey(id),
    enterpriseFriends = null,
    enterpriseFriendsId = UserFeed.enterpriseFriendsKey(id)
)

/**
 * Build a feed container when known relationships are present.
 */
fun UserSerial.toDetailInfo(): UserFeedSerial? {
    // Null when the payload has no commonFriends; the key ties the converted list to this user's
    // id.
    val commonFriendsRaw = commonFriends?.toDomain(UserFeed.commonFriendsKey(id)) { it.toFull() }
    val godparentsRaw = godparents?.toDomain(UserFeed.godparentsKey(id)) { it.toFull() }
    return if (commonFriendsRaw != null || godparentsRaw != null) {
        UserFeedSerial(
            id = id,
            commonFriends = commonFriendsRaw,
            godparents = godparentsRaw
        )
    } else {
        // Neither list is present, so no container is built and the user's feed stays null.
        null
    }
}
