package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.AffinitySybebexExpand
import app.model.AffinitySybebex

/**
 * A null or unknown key returns null; a null expand list checks nothing.
 */
fun DaoProvider.queryAffinitySybebex(
    key: String?,
    expands: AffinitySybebexExpand,
): AffinitySybebex? {
    if (key == null) return null
    val model = affinitySybebexDao.findById(key) ?: return null
    // No relation is loaded for this model; every requested one goes through the guard
    expands.expands?.distinct()?.forEach {
        ExpandGuard.checkSupported(it)
    }

    return model
}
