package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.model.ApplicationIntentFeed
import com.braredor.kmm.db.query.ExpandGuard

fun DaoProvider.upsertApplicationIntentFeed(
  applicationIntentFeed: ApplicationIntentFeed?,
  expands: ApplicationIntentExpand
) {
  if (applicationIntentFeed == null) return
  val applicationIntentFeedDao = applicationIntentFeedDao
  val id = applicationIntentFeed.identifier
  // Only the single kind named by nameValue is followed. Each entity in the matching list is
  // upserted with the same expands before the feed row is written. ApplicationIntents maps to
  // homeApplicationIntents, and any other kind goes to ExpandGuard.checkSupported.
  when (expands.nameValue) {
    ApplicationIntentExpand.Kind.OtherApplicationIntents -> {
      forEachEntity(applicationIntentFeed.otherApplicationIntents) { entity ->
        upsert(entity, expands)
      }
    }
    ApplicationIntentExpand.Kind.SoldeNorApplicationIntents -> {
      forEachEntity(applicationIntentFeed.soldeNorApplicationIntents) { entity ->
        upsert(entity, expands)
      }
    }
    ApplicationIntentExpand.Kind.RelationInCommonApplicationIntents -> {
      forEachEntity(applicationIntentFeed.relationInCommonApplicationIntents) { entity ->
        upsert(entity, expands)
      }
    }
    ApplicationIntentExpand.Kind.ApplicationIntents -> {
      forEachEntity(applicationIntentFeed.homeApplicationIntents) { entity ->
        upsert(entity, expands)
      }
    }
    else -> ExpandGuard.checkSupported(expands)
  }
  // The row is keyed by identifier, not id.
  val existing = applicationIntentFeedDao.findById(id) != null

  if (existing) {
    applicationIntentFeedDao.update(applicationIntentFeed.copy())
  } else {
    applicationIntentFeedDao.insert(applicationIntentFeed)
  }
}
