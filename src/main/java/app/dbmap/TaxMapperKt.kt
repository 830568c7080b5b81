package app.dbmap

import app.adapter.Absent
import app.model.BadgeTrust
import com.braredor.kmm.db.BadgeTrustDB

/**
 * user is never stored, so it is always null after a read; userId is the only link.
 */
fun BadgeTrustDB.toDomain() = BadgeTrust(
        id,
        current_score_level,
        score,
        total_score,
        user_id,
        user = null,
        badgeIds = badge_ids,
)

fun BadgeTrust.toEntity() = BadgeTrustDB(
        id,
        currentScoreLevel,
        score,
        totalScore,
        userId,
        badgeIds
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newBadgeTrustDBAdapter() = badgeTrustDBAdapter()
