package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.UserExpand
import app.expand.UserExpand.RelationType
import app.model.UserFeed
import com.braredor.kmm.db.query.ExpandGuard.checkSupported

/**
 * Stores a user feed plus the users of the one relation named by expands.nameValue. A null feed is
 * ignored and nothing is written.
 */
fun DaoProvider.upsertUserFeed(userFeed: UserFeed?, expands: UserExpand) {
    if (userFeed == null) return
    val userFeedDao = userFeedDao()
    val id = userFeed.id

    // Only the relation named by the expand is stored along with the feed
    when (expands.nameValue) {
        RelationType.AddressBookFriends -> {
            upsertUsers(userFeed.addressBookFriends) {
                // Each related user is stored with the same expands that selected this relation.
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.CommonFriends -> {
            upsertUsers(userFeed.commonFriends) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.Friends -> {
            upsertUsers(userFeed.friends) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.FavoriteParents -> {
            upsertUsers(userFeed.favoriteParents) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.FavoriteBabysitters -> {
            upsertUsers(userFeed.favoriteBabysitters) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.SuggestedGodchildren -> {
            upsertUsers(userFeed.suggestedGodchildren) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.PendingGodchildren -> {
            upsertUsers(userFeed.pendingGodchildren) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.Godchildren -> {
            upsertUsers(userFeed.favoriteParentsFeed) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.PendingGodparents -> {
            upsertUsers(userFeed.pendingGodparents) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.Godparents -> {
            upsertUsers(userFeed.godparents) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.FacebookFriends -> {
            upsertUsers(userFeed.facebookFriends) {
                upsertUserWithExpands(it, expands)
            }
        }
        RelationType.EnterpriseFriends -> {
            upsertUsers(userFeed.enterpriseFriends) {
                upsertUserWithExpands(it, expands)
            }
        }
        else -> {
            // A relation type with no branch above is passed to checkSupported, and no related
            // users are stored for it.
            ExpandGuard.checkSupported(expands)
        }
    }

    // The feed row is written after its related users. It is updated when its id already exists
    // and inserted otherwise; the lookup and the write are separate calls.
    if (userFeedDao.findById(id) != null) {
        userFeedDao.update(userFeed.copy())
    } else {
        userFeedDao.insert(userFeed)
    }
}
