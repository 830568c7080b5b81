package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.FavoriteBabysitterExpand
import app.model.FavoriteBabysitter

fun DaoProvider.queryFavoriteBabysitter(
    id: Int?,
    expands: FavoriteBabysitterExpand,
): FavoriteBabysitter? {
    // A null or unknown id returns null before any requested expand is checked.
    if (id == null) return null
    val model = favoriteBabysitterDao.findById(id) ?: return null
    // No relation is loaded for this model; every requested one goes through the guard
    expands.expands.filterNotNull().distinct().forEach {
        ExpandGuard.checkSupported(it)
    }

    return model
}
