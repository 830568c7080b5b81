package app.dbmap

import app.adapter.Absent
import app.model.UserFeed
import com.braredor.kmm.db.UserFeedDB

/**
 * Every user list is null after a read; only the id columns, such as id_friends, are kept from the
 * row.
 */
fun UserFeedDB.toDomain() = UserFeed(
        id,
        godparents = null,
        id_godparents,
        pending_godparents = null,
        id_pending_godparents,
        godchildren = null,
        id_godchildren,
        pending_godchildren = null,
        id_pending_godchildren,
        suggested_godchildren = null,
        id_suggested_godchildren,
        favorite_babysitters = null,
        id_favorite_babysitters,
        favorite_parents = null,
        id_favorite_parents,
        friends = null,
        id_friends,
        common_friends = null,
        id_common_friends,
        address_book_friends = null,
        id_address_book_friends,
        facebook_friends = null,
        id_facebook_friends,
        enterprise_friends = null,
        id_enterprise_friends,
)

/**
 * Positional: these thirteen arguments must follow the UserFeedDB column order. Otherwise id lists
 * land in the wrong column with no compile error when the types match.
 */
fun UserFeed.toEntity() = UserFeedDB(
        id,
        id_godparents,
        id_pending_godparents,
        id_godchildren,
        id_pending_godchildren,
        id_suggested_godchildren,
        id_favorite_babysitters,
        id_favorite_parents,
        id_friends,
        id_common_friends,
        id_address_book_friends,
        id_facebook_friends,
        id_enterprise_friends
)

fun newUserFeedDBAdapter() = userFeedDBAdapter()
