/*
 * Models one user's relationship feed, where each category pairs a nullable InfoList with a
 * nullable string id. The companion builds each category's string key from a user id, and
 * searchesKey folds search parameters into one key.
 */
package app.model

import app.common.Identifiable

data class UserFeed(
    override val id: Int,
    val godparents: InfoList?,
    val godparentsId: String?,
    val pendingGodparents: InfoList?,
    val pendingGodparentsId: String?,
    val godchildren: InfoList?,
    val godchildrenId: String?,
    val pendingGodchildren: InfoList?,
    val pendingGodchildrenId: String?,
    val suggestedGodchildren: InfoList?,
    val suggestedGodchildrenId: String?,
    val favoriteBabysitters: InfoList?,
    val favoriteBabysittersId: String?,
    val favoriteParents: InfoList?,
    val favoriteParentsId: String?,
    val friends: InfoList?,
    val friendsId: String?,
    val commonFriends: InfoList?,
    val commonFriendsId: String?,
    val addressBookFriends: InfoList?,
    val addressBookFriendsId: String?,
    val facebookFriends: InfoList?,
    val facebookFriendsId: String?,
    val enterpriseFriends: InfoList?,
    val enterpriseFriendsId: String?,
) : BaseEntity(), Identifiable {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy; id 42 gives "42".
     */
    override val feedId = id.toString()

    companion object FeedKeys {
        // A null id is written into the template as the text null, so addressBookFriendsKey(null)
        // gives user-feed_address-book-friends_null; every key function here works the same way.
        fun addressBookFriendsKey(id: Int?) = "user-feed_address-book-friends_$id"
        fun commonFriendsKey(id: Int?) = "user-feed_common-friends_$id"
        fun enterpriseFriendsKey(id: Int?) = "user-feed_enterprise-friends_$id"
        fun facebookFriendsKey(id: Int?) = "user-feed_facebook-friends_$id"
        fun favoriteBabysittersKey(id: Int?) = "user-feed_favorite-babysitters_$id"
        fun favoriteParentsKey(id: Int?) = "user-feed_favorite-parents_$id"
        fun friendsKey(id: Int?) = "user-feed_friends_$id"
        fun godchildrenKey(id: Int?) = "user-feed_godchildren_$id"
        fun godparentsKey(id: Int?) = "user-feed_godparents_$id"
        fun pendingGodchildrenKey(id: Int?) = "user-feed_pending-godchildren_$id"
        fun pendingGodparentsKey(id: Int?) = "user-feed_pending-godparents_$id"
        // The list the pelsavex posts add their requested users to, the one the pelsavex list reads.
        fun userFeedKey(id: Int?) = pendingGodparentsKey(id)
        // Adds a tagged part only when its input is present and not blank, in the order u, r, w,
        // q. For example, searchesKey(5, null, " ", "cat") gives user-feed_searches_u:5_q:cat, and
        // with no parts only the prefix user-feed_searches_ remains.
        fun searchesKey(id: Int?, search: String?, without: String, q: String): String {
            return listOfNotNull(
                id?.let { "u:$it" },
                search?.takeUnless { it.isBlank() }?.let { "r:$it" },
                without.takeUnless { it.isBlank() }?.let { "w:$it" },
                q.takeUnless { it.isBlank() }?.let { "q:$it" },
            ).joinToString("_", prefix = "user-feed_searches_")
        }

        fun suggestedFavoriteBabysittersKey(id: Int?) = "user-feed_suggested-favorite-babysitters_$id"
        fun suggestedGodchildrenKey(id: Int?) = "user-feed_suggested-godchildren_$id"
    }
}
