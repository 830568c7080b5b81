/*
 * Writes a user feed and one chosen list of related users to local storage. The expand's nameValue
 * picks which of twelve user lists on the feed goes to mergeEntries, whose lambda hands each entry
 * to upsertUserWithExpands with the same expand. Any other value only goes to
 * ExpandGuard.checkSupported. The related users are handled first, then the feed row is updated or
 * inserted by its id.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard
import app.dao.DaoProvider
import app.expand.UserExpand
import app.expand.UserExpand.RelationType
import app.model.UserFeed
import app.model.User
import com.braredor.kmm.db.query.ExpandGuard.checkSupported

fun DaoProvider.upsertUserFeed(userFeed: UserFeed?, expands: UserExpand) {
    // A null feed is a no-op: no relation is touched and nothing is checked.
    if (userFeed == null) return
    val userFeedDao = userFeedDao()
    val id = userFeed.id

    // Only the relation named by the expand is stored along with the feed
    when (expands.nameValue) {
        RelationType.AddressBookFriends -> {
            mergeEntries(userFeed.addressBookFriends) {
                // The cast requires each entry reaching this lambda to be a User or null; any
                // other object makes the cast throw ClassCastException before that user is
                // written. The whole UserExpand goes down with each user.
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.CommonFriends -> {
            mergeEntries(userFeed.commonFriends) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.Friends -> {
            mergeEntries(userFeed.friends) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.FavoriteParents -> {
            mergeEntries(userFeed.favoriteParents) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.FavoriteBabysitters -> {
            mergeEntries(userFeed.favoriteBabysitters) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.SuggestedGodchildren -> {
            mergeEntries(userFeed.suggestedGodchildren) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.PendingGodchildren -> {
            mergeEntries(userFeed.pendingGodchildren) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.Godchildren -> {
            mergeEntries(userFeed.godchildren) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.PendingGodparents -> {
            mergeEntries(userFeed.pendingGodparents) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.Godparents -> {
            mergeEntries(userFeed.godparents) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.FacebookFriends -> {
            mergeEntries(userFeed.facebookFriends) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        RelationType.EnterpriseFriends -> {
            mergeEntries(userFeed.enterpriseFriends) {
                upsertUserWithExpands(it as User?, expands)
            }
        }
        else -> {
            // Reached for any nameValue outside the twelve relations above, so no user list is
            // stored in that case.
            ExpandGuard.checkSupported(expands)
        }
    }

    // The lookup uses the id read at the start. A found row is replaced with a copy of the feed;
    // otherwise the feed object itself is inserted.
    if (userFeedDao.findById(id) != null) {
        userFeedDao.update(userFeed.copy())
    } else {
        userFeedDao.insert(userFeed)
    }
}
