/*
 * Maps SybebexDayDB rows to SybebexDay models and back; only the babysittingsId link is stored.
 */
package app.dbmap

import app.database.TimestampAdapter
import app.model.SybebexDay
import com.braredor.kmm.db.SybebexDayDB

/**
 * babysittings is always null after a read.
 */
fun SybebexDayDB.toDomain() = SybebexDay(
        id = id,
        day = day,
        babysittings = null,
        babysittingsId = babysittingsId)

fun SybebexDay.toEntity() = SybebexDayDB(
        id = id,
        day = day,
        babysittingsId = babysittingsId)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newSybebexDayDBAdapter() = sybebexDayDBAdapter()
