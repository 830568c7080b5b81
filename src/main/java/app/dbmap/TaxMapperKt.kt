/*
 * Converts between BadgeTrustDB rows and BadgeTrust models; badges is null after a read, and the
 * badgeIds column holds the only link to them.
 */
package app.dbmap

import app.adapter.Absent
import app.model.BadgeTrust
import com.braredor.kmm.db.BadgeTrustDB

fun BadgeTrustDB.toDomain() = BadgeTrust(
        id = id,
        current = current,
        score = score,
        total = total,
        userId = userId,
        badges = null,
        badgeIds = badgeIds)

fun BadgeTrust.toEntity() = BadgeTrustDB(
        id = id,
        current = current,
        score = score,
        total = total,
        userId = userId,
        badgeIds = badgeIds)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newBadgeTrustDBAdapter() = badgeTrustDBAdapter()
