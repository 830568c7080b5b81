package com.braredor.kmm.repository.sybebex.post

import app.dao.DaoProvider
import app.model.Sybebex
import com.braredor.kmm.db.update.insertBeforeMatch as insertBefore

/** The named-argument form PostCacheUpdater inserts the posted sybebex into its feed with. */
internal fun insertBeforeMatch(
    dbProvider: DaoProvider,
    feed: String,
    id: String,
    predicate: (String, String) -> Boolean,
) = dbProvider.insertBefore(feed, id, predicate)

/**
 * True when the posted sybebex (second) goes before the stored one (first): the feed runs from the
 * latest start time down, as Sybebex.startTimeComparator orders it.
 */
internal val Sybebex.Companion.matchPredicate: (Sybebex?, Sybebex?) -> Boolean
    get() = { stored, posted -> Sybebex.startTimeComparator()(posted, stored) }
