package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.KycExpand
import app.model.Kyc

fun DaoProvider.queryKyc(
    id: Int?,
    expands: KycExpand,
): Kyc? {
    // A null or unknown id returns null without checking any expand.
    if (id == null) return null
    val model = kycDao.get(id) ?: return null
    // No relation is loaded for this model; every requested one goes through the guard
    expands.expands.distinct().forEach {
        ExpandGuard.checkSupported(it)
    }

    return model
}

/** The call form the kyc getters read a stored kyc in: the provider, the id, the request's expand. */
object IdRefExpansionQuery {
    fun loadExpanded(daoProvider: DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.queryKyc(id?.toInt(), expand as KycExpand)
}
