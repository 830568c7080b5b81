package app.dbmap

import app.model.Access
import com.braredor.kmm.db.AccessDB
import g4.a_2

/**
 * Only id and level exist, so conversion either way is lossless.
 */
fun defaultAccessAdapter() = AccessDB.AccessDBAdapter(id = a_2)

fun AccessDB.toModel() = Access(id = id, level = level)
fun Access.toEntity() = AccessDB(id = id, level = level)
