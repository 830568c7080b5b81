package app.dbmap

import app.adapter.Absent
import app.model.Badge
import com.braredor.kmm.db.BadgeDB

/**
 * nextLevelBadge is never stored, so it is always null after a read.
 */
fun BadgeDB.toDomain() = Badge(
        id,
        name,
        score,
        next_level_score,
        total_score,
        rank,
        percent_score,
        nextLevelBadge = null,
        badgeItemIds = badge_item_ids
)

fun Badge.toEntity() = BadgeDB(
        id,
        name,
        score,
        next_level_score,
        percent_score,
        total_score,
        rank,
        badgeItemIds
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newBadgeDBAdapter() = badgeDBAdapter()
