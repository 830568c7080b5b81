/*
 * Converts between ReviewDB rows and Review models; a read sets role, user and children to null
 * and keeps their ids.
 */
package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Review
import com.braredor.kmm.db.ReviewDB

fun ReviewDB.toDomain() = Review(
        id = id,
        desc = desc,
        sybebexAt = sybebexAt,
        createdAt = createdAt,
        sybebexId = sybebexId,
        userReviewedId = userReviewedId,
        score = score,
        role = null,
        roleId = roleId,
        user = null,
        userId = userId,
        children = null,
        childrenId = childrenId,
)

/**
 * The arguments are positional, so they must follow ReviewDB's parameter order. Swapping two
 * parameters of the same type would still compile.
 */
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
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newReviewDBAdapter() = reviewDBAdapter()
