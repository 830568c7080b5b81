package app.dbmap

import app.model.SybebexAction
import com.braredor.kmm.db.SybebexActionDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultSybebexActionAdapter() = sybebexActionAdapter()

/**
 * The five has-flags map by name and id maps to id. Nothing is dropped in either
 * direction.
 */
fun SybebexActionDB.toModel() = SybebexAction(
    id = id,
    hasDelete = hasDelete,
    hasEdit = hasEdit,
    hasEnd = hasEnd,
    hasUnbook = hasUnbook,
    hasDuplicate = hasDuplicate,
)

fun SybebexAction.toEntity() = SybebexActionDB(
    id = id,
    hasDelete = hasDelete,
    hasEdit = hasEdit,
    hasEnd = hasEnd,
    hasUnbook = hasUnbook,
    hasDuplicate = hasDuplicate,
)
