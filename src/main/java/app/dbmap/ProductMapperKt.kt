package app.dbmap

import app.adapter.Absent
import app.model.BadgeItem
import com.braredor.kmm.db.BadgeItemDB

/**
 * Fields map one to one, in the same order in both directions.
 */
fun BadgeItemDB.toDomain() = BadgeItem(
        id = id,
        name = name,
        status = status,
        score = score,
        next_score_level,
        total_score,
        rank,
        percent_score,
)

fun BadgeItem.toEntity() = BadgeItemDB(
        id = id,
        name = name,
        status = status,
        score = score,
        next_score_level,
        total_score,
        rank,
        percent_score,
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newBadgeItemDBAdapter() = badgeItemDBAdapter()
