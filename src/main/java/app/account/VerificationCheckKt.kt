package app.account

import app.model.Kyc

/**
 * Returns whether this [Kyc] requires the user to (re)verify their identity.
 */
fun Kyc?.needsVerification(): Boolean {
    // Exhaustive with no else, so a new status will not compile here.
    return when (VerificationStatus.parse(this)) {
        VerificationStatus.Error,
        VerificationStatus.Nonexistent,
        -> true
        VerificationStatus.Pending,
        VerificationStatus.Valid,
        -> false
    }
}
