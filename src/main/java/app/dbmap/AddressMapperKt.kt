/*
 * Converts between the BadgeDB row and the Badge model in both directions, copying the scalar
 * fields and the badgeItemIds link by name.
 */
package app.dbmap

import app.adapter.Absent
import app.model.Badge
import com.braredor.kmm.db.BadgeDB

/**
 * badgeItems is set to null on every read, so badgeItemIds carries the only link to the items.
 */
fun BadgeDB.toDomain() = Badge(
        id = id,
        name = name,
        current = current,
        goalScore = goalScore,
        score = score,
        total = total,
        position = position,
        badgeItems = null,
        badgeItemIds = badgeItemIds)

fun Badge.toEntity() = BadgeDB(
        id = id,
        name = name,
        current = current,
        goalScore = goalScore,
        score = score,
        total = total,
        position = position,
        badgeItemIds = badgeItemIds)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newBadgeDBAdapter() = badgeDBAdapter()
