/*
 * Predicates on a sybebex: whether it has a booked application intent, and whether a user is its
 * parent or babysitter.
 */
package data.util

import app.model.Sybebex

/**
 * A null isArchived counts as not flagged.
 */
fun Sybebex.isFlagged(): Boolean =
    isArchived == true

fun Sybebex.hasMessage(): Boolean =
    bookedApplicationIntentId != null

fun Sybebex.hasNoMessage(): Boolean =
    !hasMessage()

fun Sybebex.isNotAssignedTo(userId: Int): Boolean =
    !isAssignedTo(userId)

fun Sybebex.isAssignedTo(userId: Int): Boolean =
    parentId == userId || babysitterId == userId
