/*
 * Loads a charter and, for each UserExpand among its expands, loads the charter's owner through
 * queryUser, with the last one winning. Other expands go to ExpandGuard, and a null expands list
 * throws at the !! operator.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.model.*

fun DaoProvider.queryCharter(charterId: Int?, expands: CharterExpand): Charter? {
    if (charterId == null) return null
    val charter = charterDao().findById(charterId) ?: return null

    var user: User? = null
    expands.expands!!.filterNotNull().forEach { expand ->
        when (expand) {
            is UserExpand -> user = queryUser(charter.userId, expand)
            else -> ExpandGuard.checkSupported(expand)
        }
    }
    return charter.copy(user = user)
}
