package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.AffinityUserExpand
import app.model.AffinityUser

fun DaoProvider.queryAffinityUser(
    name: String?,
    expands: AffinityUserExpand,
): AffinityUser? {
    // A null or unknown name returns null; a null expand list checks nothing.
    if (name == null) return null
    val model = affinityUserDao.findById(name) ?: return null
    // No relation is loaded for this model; every requested one goes through the guard
    expands.expands?.distinct()?.forEach {
        ExpandGuard.checkSupported(it)
    }

    return model
}
