/*
 * Maps a sybebex or an address to a display state by running tests in a fixed order. The first
 * test that passes decides the result, and null means no state applies.
 */
package data.util

import app.account.SybebexType
import app.account.getCoverCategory
import app.account.hasValidEndTime
import app.account.hasValidStartTime
import app.account.lacksValidStartTime
import app.model.Address
import app.model.Sybebex

fun Sybebex.toListingStatus(): ListingStatus? = when {
    // A booked application intent wins, so the result is Rejected even when the end time is valid.
    hasMessage()              -> ListingStatus.Rejected
    hasValidEndTime()         -> ListingStatus.Selected
    isFlagged()               -> ListingStatus.Unmatched
    else -> when (getCoverCategory()) {
        // Only punctual and holiday covers can be Pending, and only with a valid start time. Other
        // categories, or no category, give null.
        SybebexType.Punctual, SybebexType.Holiday -> if (hasValidStartTime()) ListingStatus.Pending else null
        SybebexType.Recurrent, SybebexType.Tutoring -> null
        null -> null
    }
}

/**
 * Gives Matched unless the address's user id equals the given id, with a null id read as 0.
 */
fun Address.toMatchState(sybebexAsAddress: Int?): MatchResult? =
    if (doesNotMatchId(sybebexAsAddress ?: 0)) MatchResult.Matched else null

fun Sybebex.toSlotState(sybebexAsParent: Int?): ListingStatus? =
    if (isNotAssignedTo(sybebexAsParent ?: 0)) ListingStatus.Completed else null

fun Sybebex.toBookingState(sybebexAsBabysitter: Int?): ListingStatus? = when {
    // This mapper tests for a missing message first, so Messaged shadows the start-time,
    // assignment and archive checks.
    hasNoMessage()              -> ListingStatus.Messaged
    lacksValidStartTime()       -> ListingStatus.Flagged
    isNotAssignedTo(sybebexAsBabysitter ?: 0) -> ListingStatus.Completed
    isFlagged()                 -> ListingStatus.Unmatched
    else -> null
}

/** Call forms of the mappers above, as the validation messages call them. */
object StatusMapper {
    fun toListingStatus(sybebex: Sybebex): ListingStatus? = sybebex.toListingStatus()

    fun toMatchState(address: Address, sybebexAsAddress: Int?): MatchResult? = address.toMatchState(sybebexAsAddress)

    fun toSlotState(sybebex: Sybebex, sybebexAsParent: Int?): ListingStatus? = sybebex.toSlotState(sybebexAsParent)

    fun toBookingState(sybebex: Sybebex, sybebexAsBabysitter: Int?): ListingStatus? = sybebex.toBookingState(sybebexAsBabysitter)
}
