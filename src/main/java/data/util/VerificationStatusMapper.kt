/*
 * Reads a KYC record that may be null into a verification state, and tests whether it is verified
 * or pending.
 */
package data.util

import app.model.Kyc

fun Kyc?.toVerificationStatus(): VerificationStatus = when {
    // A missing record, or one not started, counts as not submitted whatever its status. Unknown
    // status strings count as not submitted too.
    this == null || this.isKycStarted != true -> VerificationStatus.NotSubmitted
    status == "unverified" -> VerificationStatus.Unverified
    status == "pending" -> VerificationStatus.VerificationPending
    status == "verified" -> VerificationStatus.Verified
    else -> VerificationStatus.NotSubmitted
}

fun Kyc?.isVerifiedOrPending(): Boolean = when (toVerificationStatus()) {
    VerificationStatus.Verified,
    VerificationStatus.VerificationPending -> true
    VerificationStatus.Unverified,
    VerificationStatus.NotSubmitted -> false
}
