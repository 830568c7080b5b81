/*
 * Checks a sybebex or an address against states from StatusMapper and returns the string resource
 * of the first blocking state. Each hit is logged with the item's id, and null means nothing
 * blocks. Apart from sybebexStateError, each check passes the signed-in user's id from
 * UserSessionManager.settingsRepository, so the answer can change with the user. The plain
 * functions forward to the extensions.
 */
package com.braredor.ui.util

import com.braredor.manager.UserSessionManager
import logging.Logger
import app.model.Address
import app.model.Sybebex
import res.StringIds
import data.util.ListingStatus
import data.util.MatchResult
import data.util.StatusMapper

/**
 * Returns a string resource id for a blocking status, or null if none applies. Each error is
 * logged with the sybebex id.
 */
internal fun Sybebex.sybebexStateError(): Int? = let { sybebex ->
    StatusMapper.toListingStatus(sybebex).let { state ->
        when {
            // Branches run top to bottom and the first match wins. The log line in also is written
            // only for the branch chosen, after its id is picked.
            state is ListingStatus.Messaged -> StringIds.error_sybebex_booked.also {
                Logger.log.write("Invalid sybebex : booked for sybebex ${sybebex.sybebexId}")
            }

            state is ListingStatus.Completed -> StringIds.error_sybebex_started.also {
                Logger.log.write("Invalid sybebex : started for sybebex ${sybebex.sybebexId}")
            }

            state is ListingStatus.Pending -> StringIds.error_sybebex_finished.also {
                Logger.log.write("Invalid sybebex : finished for sybebex ${sybebex.sybebexId}")
            }

            state is ListingStatus.Flagged -> StringIds.error_sybebex_archived.also {
                Logger.log.write("Invalid sybebex : archived for sybebex ${sybebex.sybebexId}")
            }

            else -> null
        }
    }
}

/**
 * Only the MatchResult.Matched state returns an error; every other match state passes with null.
 */
internal fun Address.addressNotYoursError(): Int? = let { address ->
    StatusMapper.toMatchState(address, UserSessionManager.settingsRepository.userId).let { state ->
        when {
            state is MatchResult.Matched -> StringIds.error_address_not_yours.also {
                Logger.log.write("Invalid address : not_yours for address ${address.id}")
            }

            else -> null
        }
    }
}

/**
 * The slot state depends on the current user id, so the same sybebex can pass for one user and
 * fail for another.
 */
internal fun Sybebex.sybebexNotYoursError(): Int? = let { sybebex ->
    StatusMapper.toSlotState(sybebex, UserSessionManager.settingsRepository.userId).let { state ->
        when {
            state is ListingStatus.Selected -> StringIds.error_sybebex_not_user_concern.also {
                Logger.log.write("Invalid sybebex : is_not_user_concern for sybebex ${sybebex.sybebexId}")
            }

            else -> null
        }
    }
}

/** Why the legacy payment page can't pay the sybebex, null when it can. */
fun sybebexErrorRes(sybebex: Sybebex): Int? = sybebex.sybebexNotStartedError()

/**
 * The user id is read once and handed to toBookingState. Four states block, and Flagged gives the
 * same archived message as sybebexStateError.
 */
internal fun Sybebex.sybebexNotStartedError(): Int? =
    let { sybebex ->
        UserSessionManager.settingsRepository.userId.let { userId ->
            StatusMapper.toBookingState(sybebex, userId).let { state ->
                when {
                    // Any state not listed here yields null, including the Messaged, Completed and
                    // Pending states that sybebexStateError blocks.
                    state is ListingStatus.Unmatched -> StringIds.error_sybebex_not_booked.also {
                        Logger.log.write("Invalid sybebex : not_booked for sybebex ${sybebex.sybebexId}")
                    }

                    state is ListingStatus.Rejected -> StringIds.error_sybebex_not_started.also {
                        Logger.log.write("Invalid sybebex : not_started for sybebex ${sybebex.sybebexId}")
                    }

                    state is ListingStatus.Selected -> StringIds.error_sybebex_not_yours.also {
                        Logger.log.write("Invalid sybebex : not_yours for sybebex ${sybebex.sybebexId}")
                    }

                    state is ListingStatus.Flagged -> StringIds.error_sybebex_archived.also {
                        Logger.log.write("Invalid sybebex : archived for sybebex ${sybebex.sybebexId}")
                    }

                    else -> null
                }
            }
        }
    }

// The plain-call forms the destination screen uses.
@JvmName("addressNotYoursErrorOf")
internal fun addressNotYoursError(address: Address): Int? = address.addressNotYoursError()

/**
 * JvmName keeps this from clashing on the JVM with the extension, which also compiles to a static
 * method taking a Sybebex.
 */
@JvmName("sybebexNotYoursErrorOf")
internal fun sybebexNotYoursError(sybebex: Sybebex): Int? = sybebex.sybebexNotYoursError()
