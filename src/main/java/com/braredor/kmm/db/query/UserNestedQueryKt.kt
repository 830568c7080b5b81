package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.*

/**
 * Loads the [Child] with [childId]. A child has no expandable relations, so
 * every expand in [expands] goes to the unsupported-expand handler.
 */
fun DaoProvider.queryUserNested(childId: Int?, expands: ChildExpand): Child? {
    if (childId == null) return null
    val child = childDao().findById(childId) ?: return null

    // When the expand list is null, nothing is reported. Each non-null sub-expand is reported, and
    // the child is returned as loaded.
    expands.expands?.filterNotNull()?.forEach { expand ->
        ExpandGuard.checkSupported(expand)
    }

    return child
}
