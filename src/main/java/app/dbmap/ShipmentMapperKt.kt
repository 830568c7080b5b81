package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Review
import com.braredor.kmm.db.ReviewDB

/**
 * user_reviewed, role and user are always null after a read; only their ids are kept.
 */
fun ReviewDB.toDomain() = Review(
        id,
        desc,
        sybebex_at,
        created_at,
        sybebex_id,
        user_reviewed_id,
        score,
        user_reviewed = null,
        role_id,
        role = null,
        user_id,
        user = null,
        children_id,
)

fun Review.toEntity() = ReviewDB(
        id,
        desc,
        sybebexAt,
        createdAt,
        sybebexId,
        userReviewedId,
        score,
        roleId,
        userId,
        childrenId
)

/**
 * Slots two and three take TimestampAdapter, and the order must match the generated constructor.
 */
fun newReviewDBAdapter() = reviewDBAdapter()
