/*
 * Writes an application intent feed row, first merging the one nested intent list that the
 * expand's nameValue selects. Each of the four recognised kinds hands its list to mergeEntries
 * with a lambda that casts an entry to ApplicationIntent and passes it to upsert with the same
 * expand, while any other kind goes to ExpandGuard.checkSupported. The feed row is then updated
 * when findById finds its id and inserted otherwise.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.model.ApplicationIntentFeed
import app.model.ApplicationIntent
import com.braredor.kmm.db.query.ExpandGuard

fun DaoProvider.upsertApplicationIntentFeed(
  applicationIntentFeed: ApplicationIntentFeed?,
  expands: ApplicationIntentExpand
) {
  if (applicationIntentFeed == null) return
  val applicationIntentFeedDao = applicationIntentFeedDao
  val id = applicationIntentFeed.id
  when (expands.nameValue) {
    ApplicationIntentExpand.ApplicationIntentKind.OtherApplicationIntents -> {
      mergeEntries(applicationIntentFeed.otherApplicationIntents) { entity ->
        upsert(entity as ApplicationIntent?, expands)
      }
    }
    ApplicationIntentExpand.ApplicationIntentKind.SoldeNorApplicationIntents -> {
      mergeEntries(applicationIntentFeed.soldeNorApplicationIntents) { entity ->
        upsert(entity as ApplicationIntent?, expands)
      }
    }
    ApplicationIntentExpand.ApplicationIntentKind.RelationInCommonApplicationIntents -> {
      mergeEntries(applicationIntentFeed.relationInCommonApplicationIntents) { entity ->
        upsert(entity as ApplicationIntent?, expands)
      }
    }
    // This kind stores homeApplicationIntents, not a list named after the kind.
    ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntents -> {
      mergeEntries(applicationIntentFeed.homeApplicationIntents) { entity ->
        upsert(entity as ApplicationIntent?, expands)
      }
    }
    else -> ExpandGuard.checkSupported(expands)
  }
  // The row is keyed by id.
  val existing = applicationIntentFeedDao.findById(id) != null

  if (existing) {
    applicationIntentFeedDao.update(applicationIntentFeed.copy())
  } else {
    applicationIntentFeedDao.insert(applicationIntentFeed)
  }
}
