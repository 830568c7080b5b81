package app.dbmap

import app.database.TimestampAdapter
import app.model.SybebexDay
import com.braredor.kmm.db.SybebexDayDB

/**
 * weekDay is never stored, so it is always null after a read.
 */
fun SybebexDayDB.toDomain() = SybebexDay(
        id = id,
        day = day,
        weekDay = null,
        sybebexId = sybebex_id,)

fun SybebexDay.toEntity() = SybebexDayDB(
        id = id,
        day = day,
        sybebex_id = sybebexId)

/**
 * day is the only column given an adapter, and it uses TimestampAdapter.
 */
fun newSybebexDayDBAdapter() = sybebexDayDBAdapter()
