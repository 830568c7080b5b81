/*
 * Converts between BadgeItemDB rows and BadgeItem models by name, copying id, name, status,
 * current, goalScore, score, total and position each way, with no nested objects.
 */
package app.dbmap

import app.adapter.Absent
import app.model.BadgeItem
import com.braredor.kmm.db.BadgeItemDB

fun BadgeItemDB.toDomain() = BadgeItem(
        id = id,
        name = name,
        status = status,
        current = current,
        goalScore = goalScore,
        score = score,
        total = total,
        position = position)

fun BadgeItem.toEntity() = BadgeItemDB(
        id = id,
        name = name,
        status = status,
        current = current,
        goalScore = goalScore,
        score = score,
        total = total,
        position = position)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newBadgeItemDBAdapter() = badgeItemDBAdapter()
