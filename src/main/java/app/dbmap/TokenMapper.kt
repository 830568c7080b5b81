/*
 * Converts Access to and from AccessDB by copying id and level, and exposes its adapter factory.
 */
package app.dbmap

import app.model.Access
import com.braredor.kmm.db.AccessDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultAccessAdapter() = accessDBAdapter()

fun AccessDB.toModel() = Access(id = id, level = level)
fun Access.toEntity() = AccessDB(id = id, level = level)
